package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

import f0.android.AndroidEnv;

/**
 * Dialog action that starts the camera or a gallery chooser for a profile photo; results return to
 * host.activity under the host's request codes.
 */
public class PhotoPickerAction extends DefaultPromptBuilder.DialogBuilderBase {

    public final PhotoPickerFactory host;

    public PhotoPickerAction(PhotoPickerFactory host, PromptCallback callback) {
        super(callback);
        this.host = host;
    }

    /**
     * The capture is written to one fixed file, so each new photo overwrites the last; the result
     * handler reads this same path.
     */
    public static File captureFile() {
        return new File(AndroidEnv.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + "/tempProfileImage.jpg");
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Without an activity that handles image capture nothing is launched, but the dialog
            // is still dismissed below.
            if (intent.resolveActivity(AndroidEnv.packageManager) != null) {
                Context context = AndroidEnv.app;
                File file = captureFile();
                // The file URI goes through FileProvider under the authority packageName +
                // ".provider", which must match the provider declared for this package.
                intent.putExtra("output", FileProvider.getUriForFile(context, AndroidEnv.packageName + ".provider", file));
                AndroidEnv.startActivityForResultSafe(host.activity, intent, host.captureRequestCode, StringResources.empty);
            }
        } catch (Throwable e) {
            // launch failures are ignored
        }
        // Runs even when the launch fails or is skipped, so the dialog never stays open.
        finish();
    }

    @Override
    public final void onNegative(PromptDialog dialog) {
        try {
            String title = AndroidEnv.resources.getString(StringResources.select_photo_title);
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            Intent chooser = Intent.createChooser(intent, title);
            AndroidEnv.startActivityForResultSafe(host.activity, chooser, host.pickRequestCode, StringResources.empty);
        } catch (Throwable e) {
            // launch failures are ignored
        }
        // The superclass handler runs after the chooser is started, whether or not the launch
        // succeeded.
        super.onNegative(dialog);
    }
}
