/*
 * Re-applies managed configuration whenever the system reports that this app's restrictions
 * changed. It uses a receiver stored on AlteRelApplication that is registered and unregistered on
 * demand.
 */
package alterel.start;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import alterel.app.AlteRelApplication;

import unnamed.ManagedConfigApplier;
import unnamed.Preconditions;
import unnamed.ToggleBroadcastReceiver;

public final class BroadcastRestrictionsReceiver extends ToggleBroadcastReceiver {
    /**
     * Throws through the precondition check if startReceiver is called before the application has
     * set the shared receiver.
     */
    private static BroadcastRestrictionsReceiver getRestrictionsReceiver() {
        BroadcastRestrictionsReceiver receiver = AlteRelApplication.restrictionsBroadcastReceiver;
        Preconditions.checkNotNull(receiver);
        return receiver;
    }

    public static void startReceiver() {
        ToggleBroadcastReceiver receiver = getRestrictionsReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.APPLICATION_RESTRICTIONS_CHANGED");
        receiver.startBroadcastReceiver(filter, true);
    }

    public static void stopReceiver() {
        // Reads the field directly instead of through the checked getter, so stopping is a no-op
        // rather than a failure when no receiver exists.
        ToggleBroadcastReceiver receiver = AlteRelApplication.restrictionsBroadcastReceiver;
        if (receiver != null) {
            receiver.stopBroadcastReceiver();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        ManagedConfigApplier.applyManagedConfig();
    }
}
