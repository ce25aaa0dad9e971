package unnamed;

/**
 * The login page of the selected tunnel; BACK returns to the tunnel list.
 */
public final class TunnelConnectPageHandler extends ActivationState {
    public TunnelConnectPageHandler(ActivationPhase phase) {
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
        AppState.show(FragmentType.TUNNEL_CONNECT);
    }
}
