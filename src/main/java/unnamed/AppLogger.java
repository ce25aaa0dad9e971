package unnamed;

import android.util.Log;

/**
 * The sandbox scan's log, written to Android's log under the caller's tag.
 */
public class AppLogger {
    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
