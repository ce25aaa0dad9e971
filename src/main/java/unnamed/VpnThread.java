package unnamed;

/**
 * The thread that runs a connection's tunnel (VpnTunnelController.startVpnThread), made by the
 * profile's VpnThreadFactory.
 */
public abstract class VpnThread extends BackgroundTask {
    /** The tunnel is about to close: nothing more is to be started. */
    public abstract void prepareStop();

    /** Ends the thread's work. */
    public abstract void stop();

    /** Asks for the tunnel's status again. */
    public abstract void refresh();
}
