package unnamed;

import java.net.InetAddress;

/**
 * What TunPacketReader needs of a tunnel: the DNS socket, the DNS servers queries go to and an
 * optional selector of other servers.
 */
public final class TunnelSettings {
    public final DnsProxy proxy;
    public final InetAddress[] dnsServers;
    public final ServerSelector serverSelector;

    public TunnelSettings(DnsProxy proxy, InetAddress[] dnsServers, ServerSelector serverSelector) {
        this.proxy = proxy;
        this.dnsServers = dnsServers;
        this.serverSelector = serverSelector;
    }
}
