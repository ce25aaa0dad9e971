/*
 * Base for background connection work bound to an AppState2 controller, sharing one global lock
 * for its flags. Subclasses supply shutdown, error handling and the stopped test. On top of these
 * the class adds the active check, a bad-credentials error path, and a token request that shows
 * the token input screen at most once per task. ConnectionRunnable wraps a task so its shutdown
 * can be scheduled as a separate background job.
 */
package unnamed;

import alterel.app.AlteRelApplication;
import alterel.fortitoken.InputTokenActivity;

public abstract class ConnectionTask extends BackgroundTask {

    public final AppState2 controller;
    public boolean challengeShown;
    public boolean connectedFlag;
    public boolean closing;
    public boolean notified;

    /**
     * Taken from AndroidEnv.lock, so these tasks share it with any other code using that lock;
     * notified here and challengeShown in the subclass are tested and set under it.
     */
    public static final Object LOCK = f0.android.AndroidEnv.lock;

    public ConnectionTask(AppState2 controller) {
        this.controller = controller;
    }

    @Override
    public final boolean isActive() {
        // False once the application is quitting or the subclass reports the task stopped.
        return !AlteRelApplication.isQuitting() && !isStopped();
    }

    public final void showBadCredentialsError() {
        int notificationResId = StringResources.notification_bad_user_or_password_msg;
        String badCredentialsMsg = f0.android.AndroidEnv.resources.getString(notificationResId);

        // The message is shown under the lock, then onError runs outside it with the same resource
        // id.
        synchronized (LOCK) {
            controller.showMessage(badCredentialsMsg, true);
        }
        onError(notificationResId);
    }

    public final void requestToken(int title, boolean isOneTimeError, boolean autoLogin) {
        boolean shouldShowToken = false;
        if (!isStopped()) {
            // Test-and-set under the lock means concurrent callers show the token screen only
            // once; notified is not cleared anywhere in this class.
            synchronized (LOCK) {
                if (!notified) {
                    shouldShowToken = true;
                    notified = true;
                }
            }

            if (shouldShowToken) {
                controller.showNotification(title, null, StatusColor.WHITE);
                TokenInputController tokenController = InputTokenActivity.CONTROLLER;
                tokenController.oneTimeError = isOneTimeError;
                tokenController.autoLogin = autoLogin;
                tokenController.show();
            }
        }
    }

    public abstract void shutdown();

    public abstract void onError(int resId);

    public abstract boolean isStopped();

    /**
     * run() just calls the wrapped task's shutdown, which lets callers defer it through a
     * scheduler.
     */
    public static class ConnectionRunnable extends BackgroundTask {

        public final ConnectionTask task;

        public ConnectionRunnable(ConnectionTask task, String name) {
            this.task = task;
        }

        @Override
        public final void run() {
            task.shutdown();
        }
    }
}
