package unnamed;

import f0.android.AndroidEnv;

import alterel.app.AlteRelApplication;

/**
 * The boot broadcast, whose receiver is enabled once the application has been initialized: with
 * "Start on boot" (the "auto-start" setting) on, brings the application's services and receivers
 * up again.
 */
public final class StartEvent extends BackgroundTask {

    @Override
    public void run() {
        if (AndroidEnv.preferences.getString("auto-start", "n").startsWith("y")) {
            AlteRelApplication.initialize();
        }
    }
}
