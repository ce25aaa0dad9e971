package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Platform calls of newer API levels, kept apart so that their callers check the level first.
 */
public final class ContextHelper {

    /**
     * API 26 and later.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * API 33 and later; the receiver takes broadcasts from other apps, as registerReceiver does below 33.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
