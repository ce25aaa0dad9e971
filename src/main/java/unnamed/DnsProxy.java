/*
 * Moves DNS queries between the native web filter and Java through one reused DnsBuffer. readQuery
 * copies a query payload into that packet and wraps it in IPv4 and UDP headers. writeReply then
 * works on whatever the packet holds, which readQuery filled and handleQuery may have changed.
 * Because the packet is shared, each readQuery overwrites the buffer that the previous call
 * returned.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

import belbedor.NativeWebFilter;

public final class DnsProxy {
    public final VpnContext owner;
    public final DnsBuffer packet = new DnsBuffer();

    public DnsProxy(VpnContext vpnContext) {
        owner = vpnContext;
    }

    public final DnsBuffer readQuery(ByteBuffer payload) {
        int payloadCapacity = payload.capacity();
        ((Buffer) payload).clear();
        // Read the UDP payload of a DNS query
        int len = NativeWebFilter.readPayloadDNS(payload, payloadCapacity);
        // Any non-positive count from the native read becomes -1, so the branch runs only when at
        // least one byte arrived.
        len = len > 0 ? len : -1;

        if (len > 0) {
            DnsBuffer buf = packet;

            // The buffer is reused, so all three arrays are zeroed to keep bytes of an earlier,
            // longer packet out of this one.
            Arrays.fill(buf.ipHeader, (byte)0);
            Arrays.fill(buf.udpHeader, (byte)0);
            Arrays.fill(buf.payload, (byte)0);

            // 28 is a 20-byte IPv4 header plus the 8-byte UDP header. For example, a 100-byte
            // query gives a total length of 128.
            int ipPacketLen = len + 28;
            // A query whose wrapped packet would exceed 16384 bytes is dropped by returning null.
            if (len <= 0 || ipPacketLen > 16384)
                return null;

            // Build IP and UDP headers around the payload
            buf.initHeaders();

            // Offset 2 of the IP header holds the total length. Offset 4 of the UDP header holds
            // the total minus the IP header length, so 128 with a 20-byte header gives 108.
            ByteUtils.writeUnsignedShort(buf.ipHeader, 2, ipPacketLen);
            ByteUtils.writeUnsignedShort(buf.udpHeader, 4, ipPacketLen - ChecksumUtils.headerLength(buf.ipHeader));
            // Both addresses (offsets 12 and 16) are written from null and both UDP ports are set
            // to 0. writeReply sets the destination later.
            ByteUtils.writeAddress(buf.ipHeader, 12, null); ByteUtils.writeUnsignedShort(buf.udpHeader, 0, 0);
            ByteUtils.writeAddress(buf.ipHeader, 16, null); ByteUtils.writeUnsignedShort(buf.udpHeader, 2, 0);

            ((Buffer) payload).position(0);
            payload.get(buf.payload, 0, len);
            return buf;
        }
        return null;
    }

    /**
     * Any IOException from handling or from the native write is swallowed, so a failure produces
     * neither a reply nor an error.
     */
    public final void writeReply(ByteBuffer payload, FilterContext proxyContext, InetAddress dnsEndpoint) {
        try {
            DnsBuffer buf = packet;

            // Set the destination address and the DNS port
            ByteUtils.writeAddress(buf.ipHeader, 16, dnsEndpoint); ByteUtils.writeUnsignedShort(buf.udpHeader, 2, 53);

            // The query's transaction id, which PendingQuery.send stored at the start of the payload.
            int id = ByteUtils.readUnsignedShort(0, buf.payload);
            // Nothing is written back unless handleQuery returns true.
            if (buf.handleQuery(id, proxyContext)) {
                ((Buffer) payload).clear();
                // The reply length is the IP total length minus the IP header and the 8-byte UDP
                // header, so a total of 128 with a 20-byte header gives 100.
                int len = ByteUtils.readUnsignedShort(2, buf.ipHeader) - ChecksumUtils.headerLength(buf.ipHeader) - 8;

                ((Buffer) payload).position(0);
                payload.put(buf.payload, 0, len);
                if(len > 0) {
                    ((Buffer) payload).position(0);
                    NativeWebFilter.writePayloadDNS(payload, len, dnsEndpoint.getAddress());
                }
            }
        } catch (IOException ignored) {
        }
    }
}
