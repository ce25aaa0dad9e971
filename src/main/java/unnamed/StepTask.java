/*
 * Background task that runs a subclass's performStep for a session. Any failure becomes the "could
 * not perform step" message on that session instead of propagating.
 */
package unnamed;

import android.os.RemoteException;

public abstract class StepTask extends BackgroundTask {

    public final AppState2 session;

    public StepTask(AppState2 session) {
        this.session = session;
    }

    @Override
    public final void run() {
        AppState2 session = this.session;
        try {
            // lets the RemoteException handler below compile
            if (false) {
                throw (RemoteException) null;
            }
            performStep();
        } catch (RemoteException throwable) {
            // RemoteException and every other Throwable lead to the same message.
            session.showMessage(StringResources.notification_could_not_perform_step_msg);
        } catch (Throwable t) {
            Task task = session.profile;
            session.showMessage(StringResources.notification_could_not_perform_step_msg);
        }
    }

    public abstract void performStep();
}
