package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Shows and hides the soft keyboard of an activity's window.
 */
public final class KeyboardControllerHost {

    private Window window;

    public void setWindow(final Window window) {
        this.window = window;
    }

    public void hide() {
        final Window w = window;
        if (w != null) {
            WindowCompat.getInsetsController(w, w.getDecorView()).hide(WindowInsetsCompat.Type.ime());
        }
    }
}
