package unnamed;

import alterel.app.AppSettings;

import java.net.InetAddress;

/**
 * The web filter mode's tunnel thread (the VpnThreadFactory of ModeType.webFilterProfile): it runs
 * the DNS loops over the tun, TunPacketReader with what it needs of the tunnel (the DNS socket, the
 * DNS servers queries go to and an optional selector of other servers) and PacketReader with the
 * servers' answers, until the tunnel stops.
 */
public final class TunnelSettings extends VpnThread {
    public final AppState2 state;
    public final DnsProxy proxy = new DnsProxy(new VpnContext());
    public final InetAddress[] dnsServers;
    public final ServerSelector serverSelector = null;

    public TunnelSettings(AppState2 state) {
        this.state = state;
        this.dnsServers = new DnsConfig().addresses;
    }

    @Override
    public final void run() {
        state.dispatch(ConnectionAction.UPDATE_NOTIFICATION);
        // The loops block on the tun and on the DNS socket: each has its own thread, and its own
        // packet buffer under the same run flag.
        new PoolThread(new TunPacketReader(this)).start();
        new PoolThread(new PacketReader(new DnsProxy(proxy.owner), AppSettings.wildcardAddress)).start();
        state.dispatch(ConnectionAction.TUNNEL_READY);
    }

    @Override
    public final void prepareStop() {
    }

    @Override
    public final void stop() {
        proxy.owner.clear();
    }

    @Override
    public final void refresh() {
    }
}
