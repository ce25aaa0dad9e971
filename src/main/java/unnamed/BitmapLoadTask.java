package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import f0.android.AbstractActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;

/**
 * Downloads an image from url on a background thread and invalidates the view once loading is
 * done.
 */
public class BitmapLoadTask extends BaseAsyncTask<Void, Void, Void> {
    public Bitmap bitmap;
    public final String url;
    public final AbstractActivity activity;
    public final View view;

    public BitmapLoadTask(String url, AbstractActivity activity, View view) {
        this.url = url;
        this.activity = activity;
        this.view = view;
    }

    public final void loadBitmap() {
        try {
            URL url = new URL(this.url);
            URLConnection connection = url.openConnection();
            InputStream is = connection.getInputStream();
            byte[] bytes = new byte[is.available()];

            // Decode Bitmap
            bitmap = BitmapFactory.decodeStream(is);
            is.read(bytes);
            is.close();

            ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
            bitmap.copyPixelsToBuffer(buffer);
        } catch (IOException e) {
            new StringBuilder().append("Error: ").append(e);
        }
    }

    /**
     * A null view is skipped, so the task can run without a view to redraw.
     */
    public void invalidateView(Void result) {
        if (view == null) {
            return;
        }
        view.invalidate();
    }

    @Override
    public final Void doInBackground(Void... voids) {
        loadBitmap();
        return null;
    }


    @Override
    public void onPostExecute(Void result) {
        invalidateView(result);
    }
}
