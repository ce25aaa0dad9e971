package unnamed;

/**
 * A profile's VpnThreadFactory that builds the tunnel's connection; starting the tunnels' native
 * parts is serialised on LOCK.
 */
public abstract class TunnelConfigFactory implements VpnThreadFactory {
    public static final Object LOCK = new Object();

    public abstract VpnThread createConnection(AppState2 state);

    @Override
    public final VpnThread create(AppState2 state) {
        return createConnection(state);
    }
}
