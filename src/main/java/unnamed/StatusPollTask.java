package unnamed;

import java.io.IOException;
import java.util.TimerTask;

/**
 * Timer job that sends one status request over the active connection, but only while that
 * connection is connected.
 */
public final class StatusPollTask extends TimerTask {
    public final AppState2 state;

    public StatusPollTask(AppState2 state) {
        this.state = state;
    }

    @Override  // java.util.TimerTask
    public final void run() {
        // No active connection means there is nothing to poll, so the tick is skipped.
        Connection connection = this.state.connector.activeConnection();
        if(connection == null) {
            return;
        }
        byte[] inputData;
        Object lock = Connections.LOCK;
        // The state check and the session refresh run under the shared connection lock, so the
        // state cannot change between them.
        synchronized(lock) {
            if(ConnectionState.CONNECTED != connection.state) {
                return;
            }
            // A session is refreshed only when it is not ready and its profile does not keep saved
            // credentials.
            if(!connection.session.isReady() && !connection.session.profile.savesCredentials()) {
                SessionState.refresh();
            }
        }
        try {
            inputData = connection.buildStatusRequest();
            // A null request means there is nothing to ask for on this tick.
            if(inputData != null) {
                connection.send(inputData);
                return;
            }
        }
        catch(IOException unused) {
            // A failed send is reported to the user and not rethrown, so the timer keeps running.
            connection.notifyError(StringResources.notification_could_not_ask_for_status_msg);
        }
    }
}
