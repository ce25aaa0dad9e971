package unnamed;

import alterel.main.main.MainActivity;

/**
 * Hands one session's status to the main controller on a background task.
 */
public final class ControllerDispatchTask extends BackgroundTask {

    public final AppState2 session;

    /**
     * Keeps the given state so run() can dispatch it later, off the calling thread.
     */
    public ControllerDispatchTask(AppState2 state) {
        this.session = state;
    }

    @Override
    public final void run() {
        MainActivity.CONTROLLER.onStatusUpdate(session);
    }
}
