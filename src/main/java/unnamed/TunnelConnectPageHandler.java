package unnamed;

import alterel.app.AppSettings;

/**
 * The page of the selected tunnel; BACK returns to the tunnel list. It shows the tunnel's
 * connection: the login page, the connecting page while it comes up, its status once connected.
 */
public final class TunnelConnectPageHandler extends MenuPageHandler {
    public TunnelConnectPageHandler(ActivationPhase phase) {
        super(phase, NavigationTarget.TUNNEL_LIST, FragmentType.TUNNEL_CONNECT);
    }

    @Override
    public final void onEnter() {
        AppState2 connection = AppServices.getCurrentConnection();
        TunnelMode mode = connection.getTunnelMode();
        AppState.reset();
        AppState.show(connection.profile != AppSettings.applicationState.tunnel || connection.stopped || mode == TunnelMode.ERROR ? page
                : mode == TunnelMode.CONNECTED ? FragmentType.TUNNEL_CONNECTED_STATUS : FragmentType.TUNNEL_CONNECTING);
    }
}
