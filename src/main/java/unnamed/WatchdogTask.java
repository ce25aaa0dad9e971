package unnamed;

import java.util.TimerTask;

/**
 * Checks every few seconds that the VPN service of the current connection still runs; when it is
 * gone, the connection is made again.
 */
public final class WatchdogTask extends TimerTask {
    public final AppState2 state;

    public WatchdogTask(AppState2 state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if (AppServices.getCurrentConnection() == state) {
            AppServices.reconnectIfNeeded();
        }
    }
}
