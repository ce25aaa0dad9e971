/*
 * Callable that runs one of two static DefaultHeartBeatController methods on the stored controller
 * and returns the result unchanged. A switching_field of 0 selects a, and any other value,
 * negative ones included, selects d.
 */
package unnamed;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.concurrent.Callable;

public final class HeartBeatTask implements Callable {

    public final int switching_field;
    public final DefaultHeartBeatController controller;

    public HeartBeatTask(DefaultHeartBeatController defaultHeartBeatController, int i) {
        this.switching_field = i;
        this.controller = defaultHeartBeatController;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.switching_field) {
            case 0:
                return DefaultHeartBeatController.a(this.controller);
            default:
                return DefaultHeartBeatController.d(this.controller);
        }
    }
}
