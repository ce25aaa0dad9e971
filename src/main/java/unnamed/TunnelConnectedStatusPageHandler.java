package unnamed;

/**
 * The status page of the connected tunnel; BACK returns to the tunnel list.
 */
public final class TunnelConnectedStatusPageHandler extends ActivationState {
    public TunnelConnectedStatusPageHandler(ActivationPhase phase) {
        super(phase);
        putMenuPages();
    }

    @Override
    public final NavigationTarget defaultTarget() {
        return NavigationTarget.TUNNEL_LIST;
    }

    @Override
    public final void onEnter() {
        AppState.reset();
        AppState.show(FragmentType.TUNNEL_CONNECTED_STATUS);
    }
}
