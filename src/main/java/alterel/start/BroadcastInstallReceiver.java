/*
 * Listens for package install, change, replace and verification broadcasts and turns each one into
 * an InstallEvent that is handed to AbstractApplication.run. The receiver instance lives in a
 * static field on AlteRelApplication. startReceiver requires that field to be set, while
 * stopReceiver does nothing when it is null.
 */
package alterel.start;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.app.AlteRelApplication;

import unnamed.InstallEvent;
import unnamed.Preconditions;
import unnamed.ToggleBroadcastReceiver;

public final class BroadcastInstallReceiver extends ToggleBroadcastReceiver {
    /**
     * Fails through Preconditions.checkNotNull when the application has not yet created the shared
     * receiver.
     */
    private static BroadcastInstallReceiver getInstallReceiver() {
        BroadcastInstallReceiver receiver = AlteRelApplication.installBroadcastReceiver;
        Preconditions.checkNotNull(receiver);
        return receiver;
    }

    public static void startReceiver() {
        ToggleBroadcastReceiver receiver = getInstallReceiver();
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_CHANGED");
        packageFilter.addAction("android.intent.action.PACKAGE_INSTALL");
        packageFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        packageFilter.addCategory("android.intent.category.DEFAULT");
        packageFilter.addDataScheme("package");
        receiver.startBroadcastReceiver(packageFilter, true);
        // The verification action gets its own filter without the package scheme or default
        // category, so its intents are not held to the data and category rules of the first
        // filter.
        IntentFilter verificationFilter = new IntentFilter();
        verificationFilter.addAction("android.intent.action.PACKAGE_NEEDS_VERIFICATION");
        receiver.startBroadcastReceiver(verificationFilter, true);
    }

    public static void stopReceiver() {
        ToggleBroadcastReceiver receiver = AlteRelApplication.installBroadcastReceiver;
        if (receiver != null) {
            receiver.stopBroadcastReceiver();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        InstallEvent event = new InstallEvent(intent);
        Object lock = AndroidEnv.lock;
        AbstractApplication.run(event);
    }
}
