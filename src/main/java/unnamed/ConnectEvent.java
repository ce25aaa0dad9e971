package unnamed;

/**
 * Brings the tunnel up: binds the VPN service, which holds the tunnel's interface, and starts the
 * connection's VPN thread.
 */
public final class ConnectEvent extends AbstractStateAction {
    public ConnectEvent(AppState2 state) {
        super(state);
    }

    @Override
    public final void perform() {
        VpnTunnelController.INSTANCE.bindVpnService();
        if (!state.controller.startVpnThread(state)) {
            state.fail(StringResources.notification_could_not_start_daemon_msg);
        }
    }
}
