/*
 * Image listener that passes the ImageReader to LayerManager.a each time the reader reports that a
 * new image is available.
 */
package unnamed;

import android.media.ImageReader;

import androidx.compose.ui.graphics.layer.LayerManager;

public final class ImageReaderListener implements ImageReader.OnImageAvailableListener {
    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        LayerManager.a(imageReader);
    }
}
