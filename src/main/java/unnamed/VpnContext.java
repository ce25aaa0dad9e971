package unnamed;

/**
 * The run state of the web filter's DNS loops: set while they run, cleared to stop them.
 */
public final class VpnContext {
    public volatile boolean running = true;

    public final boolean isSet() {
        return running;
    }

    public final void clear() {
        running = false;
    }
}
