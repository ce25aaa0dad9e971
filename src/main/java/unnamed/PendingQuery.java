package unnamed;

import alterel.webfilter.WebFilter;

import belbedor.NativeWebFilter;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A DNS query read from the tun, sent to each DNS server twice: as asked (even id) and with the
 * rating request (odd id, FilterContext.presets). With both answers in, the asked one goes back to
 * the tun, or a blocked answer when the web filter blocks the domain.
 */
public final class PendingQuery {
    public final byte[] ipHeader;
    public final byte[] udpHeader;
    public final FilterContext request;
    public FilterContext evenResponse;
    public FilterContext oddResponse;
    public Integer categoryId;
    public Boolean siteLocal;

    public PendingQuery(DnsBuffer packet, FilterContext request) {
        this.ipHeader = packet.ipHeader.clone();
        this.udpHeader = packet.udpHeader.clone();
        this.request = request;
    }

    public final void send(DnsProxy proxy, ByteBuffer buffer, InetAddress[] servers, int id) {
        FilterContext rated = new FilterContext(request);
        rated.additionals.addAll(Arrays.asList(FilterContext.presets));
        for (InetAddress server : servers) {
            ByteUtils.writeUnsignedShort(proxy.packet.payload, 0, id);
            proxy.writeReply(buffer, request, server);
            ByteUtils.writeUnsignedShort(proxy.packet.payload, 0, id | 1);
            proxy.writeReply(buffer, rated, server);
        }
    }

    /**
     * Writes the answer to the tun, from the given DNS address to the asking app; a blocked domain
     * gets a name error, counted in the statistics of its category's group.
     */
    public final boolean deliver(DnsProxy proxy, ByteBuffer buffer, InetAddress address) throws IOException {
        FilterContext answer = evenResponse;
        String name = request.questions.isEmpty() ? "" : ((QuestionEntry) request.questions.get(0)).name;
        if (!WebFilter.isDisabled() && !WebFilter.isDomainAllowed(request, name) && (WebFilter.isDomainBlocked(request, name)
                || categoryId != null && WebFilter.isCategoryBlocked(categoryId))) {
            answer = new FilterContext(request);
            answer.flags = (evenResponse.flags & ~15) | 3;
            WebFilter.updateBlockedAddressStatistics(categoryId == null ? 0 : categoryId);
        }
        DataWriter writer = new DataWriter();
        answer.write(request.transactionId, writer);
        byte[] dns = writer.toByteArray();
        writer.close();
        byte[] ip = ipHeader.clone();
        byte[] udp = udpHeader.clone();
        System.arraycopy(ipHeader, 12, ip, 16, 4);
        ByteUtils.writeAddress(ip, 12, address);
        System.arraycopy(udpHeader, 0, udp, 2, 2);
        System.arraycopy(udpHeader, 2, udp, 0, 2);
        int headerLength = ChecksumUtils.headerLength(ip);
        int length = headerLength + 8 + dns.length;
        ByteUtils.writeUnsignedShort(ip, 2, length);
        ByteUtils.writeUnsignedShort(ip, 10, 0);
        ByteUtils.writeUnsignedShort(ip, 10, ByteUtils.checksum(ip, 0, headerLength));
        ByteUtils.writeUnsignedShort(udp, 4, 8 + dns.length);
        ByteUtils.writeUnsignedShort(udp, 6, 0);
        buffer.clear();
        buffer.put(ip, 0, headerLength).put(udp).put(dns);
        return NativeWebFilter.writePacketToTun(buffer, length) >= 0;
    }
}
