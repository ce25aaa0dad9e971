/*
 * Turns any incoming broadcast into a StartEvent run by AbstractApplication. Unlike the other
 * toggle receivers, it is switched on by enabling its component rather than by registering a
 * filter, and stopping it does nothing.
 */
package alterel.start;

import android.content.Context;
import android.content.Intent;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.app.AlteRelApplication;

import unnamed.Preconditions;
import unnamed.StartEvent;
import unnamed.ToggleBroadcastReceiver;

public final class BroadcastStartReceiver extends ToggleBroadcastReceiver {
    private static BroadcastStartReceiver getStartReceiver() {
        BroadcastStartReceiver receiver = AlteRelApplication.startBroadcastReceiver;
        Preconditions.checkNotNull(receiver);
        return receiver;
    }

    public static void startReceiver() {
        getStartReceiver().setComponentEnabled(true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every intent, even a null one, starts the same event, because the action is never
        // examined.
        StartEvent event = new StartEvent();
        Object lock = AndroidEnv.lock;
        AbstractApplication.run(event);
    }

    public static void stopReceiver() {}
}
