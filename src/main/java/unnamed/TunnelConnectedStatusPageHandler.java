package unnamed;

/**
 * The status page of the connected tunnel; BACK returns to the tunnel list.
 */
public final class TunnelConnectedStatusPageHandler extends MenuPageHandler {
    public TunnelConnectedStatusPageHandler(ActivationPhase phase) {
        super(phase, NavigationTarget.TUNNEL_LIST, FragmentType.TUNNEL_CONNECTED_STATUS);
    }
}
