package unnamed;

import java.util.TimerTask;

import f0.android.AndroidEnv;

/** Timer task that refreshes the UI */
public final class UiRefreshTask extends TimerTask {
    public final AppState2 manager;

    /**
     * The refresh itself runs later on the UI thread, not on the timer thread.
     */
    public UiRefreshTask(AppState2 manager) { this.manager = manager; }
    @Override
    public final void run() {
        // Run the refresh on the UI thread
        AndroidEnv.app.runUi(new ControllerDispatchTask(manager));
    }
}
