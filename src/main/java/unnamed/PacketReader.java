/*
 * Reader thread that takes DNS packets from the proxy and pairs the two responses sent for each
 * query. The message ID with its lowest bit cleared is the key into the shared pendingQueries map.
 * Once a PendingQuery holds both its even and its odd response, it is asked to deliver, and a
 * successful delivery removes its entry from the map.
 */
package unnamed;

import alterel.app.AppSettings;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractMap;

public final class PacketReader extends AbstractPacketLoop {
    public final InetAddress address;

    public PacketReader(DnsProxy channel, InetAddress address) {
        super(channel);
        this.address = address;
    }

    public final void dispatch(ByteBuffer buffer, DnsBuffer packet) throws IOException {
        final int rawId = ByteUtils.readUnsignedShort(0, packet.payload);

        // The lowest bit tells the two responses of one query apart
        final Integer messageId = rawId & ~1;

        // Raw IDs 0x1A2C and 0x1A2D both give key 0x1A2C. The shared map is locked for every
        // access because other threads use it too.
        final AbstractMap pending = AppSettings.pendingQueries;
        final PendingQuery query;
        synchronized (pending) {
            query = (PendingQuery) pending.get(messageId);
        }

        // A response whose ID has no pending query is dropped without notice.
        final PendingEntry handle = query == null ? null : new PendingEntry(messageId, query);
        if (handle != null) {
            final PendingQuery resolver = handle.query;

            // Payload length is the IP total-length field minus the IP header length and 8 more
            // bytes; a total of 100 with a 20-byte header gives 72.
            final int ipRespLen = ByteUtils.readUnsignedShort(2, packet.ipHeader) - ChecksumUtils.headerLength(packet.ipHeader) - 8;

            final FilterContext respPkt = new FilterContext(packet.payload, ipRespLen);

            // Both responses of a query may arrive on different threads
            synchronized (resolver) {
                final Integer vpnCatId = respPkt.extractCategoryId();
                final Boolean isLocalAddress = respPkt.checkSiteLocalAddress();

                // The even response is only stored; the odd one also supplies the category ID and
                // the site-local flag.
                if ((rawId & 1) == 0) {
                    resolver.evenResponse = respPkt;
                } else {
                    resolver.categoryId = vpnCatId;
                    resolver.siteLocal = isLocalAddress;
                    resolver.oddResponse = respPkt;
                }

                // Whichever response arrives second, on any thread, finds both slots filled and
                // goes on to delivery.
                if (resolver.oddResponse == null || resolver.evenResponse == null) {
                    // Only one type of response arrived
                    return;
                }
            }

            // Deliver payload
            if (resolver.deliver(proxy, buffer, this.address)) {
                // The entry is removed only after a successful delivery; if deliver returns false,
                // the query stays pending.
                Integer id = handle.id;
                synchronized (pending) {
                    pending.remove(id);
                }
            }
        }
    }

    @Override
    public final void run() {
        // One direct big-endian buffer is reused for every packet this thread reads.
        final ByteBuffer buffer = ByteBuffer.allocateDirect(16412);

        buffer.order(ByteOrder.BIG_ENDIAN);

        while (isRunning()) {
            final DnsBuffer packet = proxy.readQuery(buffer);

            // A null read simply retries for as long as the loop keeps running.
            if (packet == null) {
                continue;
            }

            // Packets whose IP total-length field reads zero are skipped.
            if (ByteUtils.readUnsignedShort(2, packet.ipHeader) <= 0) {
                continue;
            }

            // An IO failure on one packet is swallowed so the loop keeps serving later queries.
            try {
                dispatch(buffer, packet);
            } catch (IOException ignored) {
            }
        }
    }


}
