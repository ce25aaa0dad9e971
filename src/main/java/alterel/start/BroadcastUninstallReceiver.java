/*
 * Reacts to this app's own package being replaced by calling AppState2.onPackageReplaced, through
 * a receiver object held in a static AlteRelApplication field.
 */
package alterel.start;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import alterel.app.AlteRelApplication;

import unnamed.AppState2;
import unnamed.Preconditions;
import unnamed.ToggleBroadcastReceiver;

public final class BroadcastUninstallReceiver extends ToggleBroadcastReceiver {
    private static BroadcastUninstallReceiver getUninstallReceiver() {
        BroadcastUninstallReceiver receiver = AlteRelApplication.uninstallBroadcastReceiver;
        Preconditions.checkNotNull(receiver);
        return receiver;
    }

    public static void startReceiver() {
        ToggleBroadcastReceiver receiver = getUninstallReceiver();
        IntentFilter filter = new IntentFilter();
        // ACTION_MY_PACKAGE_REPLACED is delivered only for this app's own update, so no package
        // scheme is needed to screen out other apps.
        filter.addAction(Intent.ACTION_MY_PACKAGE_REPLACED);
        filter.addCategory("android.intent.category.DEFAULT");
        receiver.startBroadcastReceiver(filter, true);
    }

    public static void stopReceiver() {
        ToggleBroadcastReceiver receiver = AlteRelApplication.uninstallBroadcastReceiver;
        // A missing receiver makes stop a no-op instead of tripping the precondition that
        // startReceiver relies on.
        if (receiver != null) {
            receiver.stopBroadcastReceiver();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        AppState2.onPackageReplaced();
    }
}
