package unnamed;

import java.util.Timer;

/** The timer of a tunnel's watchdog (WatchdogTask) and whether it may run. */
public final class Watchdog {
    public boolean enabled;
    public Timer timer;

    public final void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
