package belbedor;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.ConfigAttribute;
import unnamed.ConfigPacket;
import unnamed.DataReader;
import unnamed.DataWriter;
import unnamed.FilterContext;
import unnamed.InetAddressValue;

/**
 * Stand-in for the device behind NativeWebFilter's natives (reached through stubs/native/webfilter.c):
 * the tun, whose other side is the apps (send offers a packet they send, receive takes what the
 * filter writes back), and the DNS servers with their rating service: a query is answered with
 * one address, a query carrying the rating request (an additional record) with the category that
 * the ratings table gives the domain (0, unrated, when it gives none).
 */
public final class WebFilterDevice {
    public static final Map<String, Integer> ratings = new ConcurrentHashMap<>();
    public static final byte[] ANSWER = {(byte) 192, 0, 2, 1};
    static final BlockingQueue<byte[]> fromApps = new LinkedBlockingQueue<>();
    static final BlockingQueue<byte[]> toApps = new LinkedBlockingQueue<>();
    static final BlockingQueue<byte[]> fromServers = new LinkedBlockingQueue<>();

    public static boolean init() {
        return true;
    }

    public static void start(String address) {
    }

    public static int setupTun(String address, int fd, boolean socket) {
        return fd;
    }

    public static int readPacketFromTun(ByteBuffer buffer, int length) {
        return take(fromApps, buffer, length);
    }

    public static int writePacketToTun(ByteBuffer buffer, int length) {
        toApps.add(bytes(buffer, length));
        return length;
    }

    public static int readPayloadDNS(ByteBuffer buffer, int length) {
        return take(fromServers, buffer, length);
    }

    public static int writePayloadDNS(ByteBuffer buffer, int length, byte[] server) throws IOException {
        fromServers.add(answer(bytes(buffer, length)));
        return length;
    }

    public static void send(byte[] packet) {
        fromApps.add(packet);
    }

    public static byte[] receive(long millis) throws InterruptedException {
        return toApps.poll(millis, TimeUnit.MILLISECONDS);
    }

    static byte[] answer(byte[] query) throws IOException {
        DataReader reader = new DataReader(query, 0, query.length);
        int id = reader.readUnsignedShort();
        reader.readUnsignedShort();
        reader.readUnsignedInt();
        reader.readUnsignedShort();
        boolean rating = reader.readUnsignedShort() > 0;
        String name = reader.readDomainName();
        FilterContext answer = new FilterContext(name, reader.readUnsignedShort(), reader.readUnsignedShort());
        answer.flags = 0x8180;
        if (rating) {
            int category = ratings.getOrDefault(name, 0);
            ConfigPacket packet = new ConfigPacket(true);
            packet.attributes.add(new ConfigAttribute(3, new byte[] {0, 0, 0, (byte) category}));
            answer.additionals.add(packet);
        } else {
            InetAddressValue address = new InetAddressValue();
            address.name = name;
            address.type = 1;
            address.recordClass = 1;
            address.ttl = 60;
            address.address = InetAddress.getByAddress(ANSWER);
            answer.answers.add(address);
        }
        DataWriter writer = new DataWriter();
        answer.write(id, writer);
        return writer.toByteArray();
    }

    static int take(BlockingQueue<byte[]> queue, ByteBuffer buffer, int length) {
        byte[] packet;
        try {
            packet = queue.poll(50, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return 0;
        }
        if (packet == null) {
            return 0;
        }
        buffer.clear();
        buffer.put(packet, 0, Math.min(length, packet.length));
        return Math.min(length, packet.length);
    }

    static byte[] bytes(ByteBuffer buffer, int length) {
        byte[] bytes = new byte[length];
        buffer.position(0);
        buffer.get(bytes);
        return bytes;
    }
}
