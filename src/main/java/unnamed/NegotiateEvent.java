package unnamed;

/**
 * Builds the tunnel from the configuration the gateway sent: the VPN interface, the native tun
 * set-up, then the hand-over of the descriptors.
 */
public final class NegotiateEvent extends AbstractStateAction {
    public final DnsConfig dns;

    public NegotiateEvent(AppState2 state, DnsConfig dns) {
        super(state);
        this.dns = dns;
    }

    @Override
    public final void perform() {
        TunnelActions controller = state.controller;
        if (!controller.establishVpn(state, dns)) {
            state.fail(StringResources.notification_could_not_establish_network_msg);
        } else if (!controller.setupTunnel(state)) {
            state.fail(StringResources.notification_could_not_setup_socket_msg);
        } else {
            controller.protectDescriptors(state);
        }
    }
}
