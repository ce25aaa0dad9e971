package unnamed;

/**
 * The login page of the selected tunnel; BACK returns to the tunnel list.
 */
public final class TunnelConnectPageHandler extends MenuPageHandler {
    public TunnelConnectPageHandler(ActivationPhase phase) {
        super(phase, NavigationTarget.TUNNEL_LIST, FragmentType.TUNNEL_CONNECT);
    }
}
