/*
 * Thin static wrappers around single Android framework calls: registering receivers, autofill and
 * launch-display options, and creating or deleting notification channels. Each method forwards its
 * arguments to one platform call.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.view.View;

import f0.android.AbstractApplication;

public abstract class AndroidCompatHelper {
    public static void noOp() {
    }

    public static void registerExportedReceiver(AbstractApplication abstractApplication, ToggleBroadcastReceiver toggleBroadcastReceiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so apps outside this one may also send broadcasts
        // to this receiver.
        abstractApplication.registerReceiver(toggleBroadcastReceiver, intentFilter, 2);
    }

    public static void registerNotExportedReceiver(AbstractApplication abstractApplication, ToggleBroadcastReceiver toggleBroadcastReceiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so the receiver only gets broadcasts from this
        // app or the system.
        abstractApplication.registerReceiver(toggleBroadcastReceiver, intentFilter, 4);
    }

    public static void setImportantForAutofillYes(View view) {
        // The value 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        view.setImportantForAutofill(1);
    }

    public static void setLaunchDisplayId(ActivityOptions activityOptions, int i) {
        activityOptions.setLaunchDisplayId(i);
    }

    /**
     * The argument order differs from the constructor's: str becomes the channel id, str2 the
     * visible name and i the importance.
     */
    public static NotificationChannel createNotificationChannel(int i, String str, String str2) {
        return new NotificationChannel(str, str2, i);
    }

    public static void deleteAdminChannel(NotificationManager notificationManager) {
        // The four delete methods each remove one channel by a fixed id; Android ignores a delete
        // for an id that was never created.
        notificationManager.deleteNotificationChannel("sdk_framework_admin");
    }

    public static void deleteSsoChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("sdk_framework_sso");
    }

    public static void deleteWipeChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("sdk_framework_wipe");
    }

    public static void deleteClearAppChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("CLEAR_APP_CHANNEL");
    }
}
