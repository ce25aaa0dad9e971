/*
 * Each run sends UPDATE_NOTIFICATION to the lifecycle, then marks the task complete; the interval
 * comes from config.
 */
package unnamed;

public final class UpdateNotificationTask extends Feature {
    public UpdateNotificationTask(final AppState2 appState2) {
        super(appState2, TASK_NAME, null, appState2.config.interval, null);
    }

    @Override
    public final void run() {
        this.lifecycle.dispatch(ConnectionAction.UPDATE_NOTIFICATION);
        this.complete();
    }
}
