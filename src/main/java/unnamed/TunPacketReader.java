/*
 * Runs a loop that reads IPv4 packets from the tunnel device. Each packet is checked and split
 * into its IP header, UDP header and DNS payload inside the proxy's shared DnsBuffer, then handed
 * to forwardPacket. forwardPacket files the query under a fresh even key in a shared pending map,
 * picks the DNS server list and sends the query through the proxy. One direct buffer is reused for
 * every read, and each packet overwrites the DnsBuffer.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractMap;
import java.util.Arrays;

import f0.android.AndroidEnv;

import belbedor.NativeWebFilter;

public final class TunPacketReader extends AbstractPacketLoop {


    public final TunnelSettings settings;

    public TunPacketReader(TunnelSettings settings) {
        super(settings.proxy);
        this.settings = settings;
    }

    public final void forwardPacket(ByteBuffer tunBuffer, DnsBuffer dnsBuffer) throws IOException {
        byte[] pkt = dnsBuffer.ipHeader;

        byte[] ip = dnsBuffer.payload;
        // DNS length is the total IP length minus the IP header length minus the 8-byte UDP
        // header. For example, a total of 60 with a 20-byte header leaves 32 bytes.
        FilterContext context = new FilterContext(ip, ByteUtils.readUnsignedShort(2, pkt) - ChecksumUtils.headerLength(pkt) - 8);
        int id;
        // Takes the low 15 bits of the app's next id and draws again on 0, so the id is never
        // zero.
        do {
            id = (AndroidEnv.app.getNextId()) & 32767;
        } while (id == 0);
        // The shift keeps keys even, from 2 to 65534. For example, id 5 becomes key 10.
        Integer key = id << 1;
        PendingQuery query = new PendingQuery(dnsBuffer, context);
        AbstractMap pending = alterel.app.AppSettings.pendingQueries;
        // The pending map is shared across threads, so writes lock on the map itself.
        synchronized (pending) {
            pending.put(key, query);
        }
        PendingEntry filterTask = new PendingEntry(key, query);

        InetAddress[] allServers = settings.dnsServers;
        ServerSelector selector = settings.serverSelector;
        // When a selector is set and returns a config, its addresses replace settings.dnsServers.
        // Otherwise the settings list is used.
        if (selector != null) {
            ServerSelector has = selector;
            DnsConfig sel;
            sel = has.select();
            if (sel != null) {
                allServers = sel.addresses;
            }
        }
        filterTask.query.send(proxy, tunBuffer, allServers, filterTask.id);
    }

    @Override
    public final void run() {
        // Capacity is the 16384-byte packet limit checked below plus 8 and 20 bytes, the UDP and
        // fixed IPv4 header sizes used here.
        ByteBuffer tunBuffer = ByteBuffer.allocateDirect(16384 + 8 + 20);
        tunBuffer.order(ByteOrder.BIG_ENDIAN);
        while (isRunning()) {
            DnsBuffer dnsBuffer;
            DnsBuffer ret = null;

            DnsProxy dp = proxy;
            VpnContext g = dp.owner;
            // Keeps reading until a valid packet is parsed or the owner context is no longer set.
            while (g.isSet() && ret == null) {
                int tunDataLen = 0;
                int tunBufferCap = tunBuffer.capacity();
                // Retries reads that return zero or less for as long as the context stays set.
                for (; g.isSet(); ) {
                    tunBuffer.clear();
                    tunDataLen = NativeWebFilter.readPacketFromTun(tunBuffer, tunBufferCap);
                    if (tunDataLen > 0)
                        break;
                }
                // No data here means the context was cleared, and the outer condition then ends
                // the loop.
                if (tunDataLen <= 0) {
                    continue;
                }

                dnsBuffer = dp.packet;

                byte[] hb = dnsBuffer.ipHeader;
                // Zeroes the three shared buffers so that bytes from a longer earlier packet are
                // not left after the new one.
                Arrays.fill(hb, (byte) 0);
                byte[] db = dnsBuffer.udpHeader;
                Arrays.fill(db, (byte) 0);
                byte[] ip = dnsBuffer.payload;
                Arrays.fill(ip, (byte) 0);
                // The first 20 bytes are the fixed IPv4 header: enough to read the version, header
                // length and total length at offset 2.
                byte[] hbb = new byte[20];
                tunBuffer.position(0);
                tunBuffer.get(hbb, 0, hbb.length);

                int hostPortionLen = ChecksumUtils.headerLength(hbb);
                int packetLen = ByteUtils.readUnsignedShort(2, hbb);
                int dnsMessageLen = packetLen - hostPortionLen - 8;
                // The version is the high nibble of byte 0, which must be 4.
                int version = (hbb[0] >> 4) & 0xf;
                // This will discard invalid packets, undersized packets,
                // packets with non-matching message sizes, and packets
                // that are too large for us to handle.
                if (4 != version
                        || tunDataLen != packetLen
                        || dnsMessageLen < 0
                        || 16384 < packetLen) {
                    // An invalid buffer will be discarded
                    continue;
                }

                // Rewinds to offset 0 and copies the IP header, the 8-byte UDP header and the
                // payload in that order.
                tunBuffer.position(0);
                tunBuffer.get(hb, 0, hostPortionLen);
                tunBuffer.get(db, 0, 8);
                tunBuffer.get(ip, 0, dnsMessageLen);
                ret = dnsBuffer;

                g = dp.owner;
            }
            dnsBuffer = ret;
            // Skips the packet when none was read or its total length field is zero.
            if (dnsBuffer == null || ByteUtils.readUnsignedShort(2, dnsBuffer.ipHeader) <= 0)
                continue;
            try {
                // An IOException drops only this packet, and the loop goes on.
                forwardPacket(tunBuffer, dnsBuffer);
            } catch (IOException e) {
            }
        }
    }
}
