package unnamed;

import java.io.IOException;

/**
 * One DNS packet as IPv4 header, UDP header and DNS message, read from the tun or the DNS socket
 * and written back to them.
 */
public final class DnsBuffer extends ChecksumUtils {
    /**
     * Writes the message with the given id as the payload and sets the IP and UDP lengths; false
     * when it does not fit.
     */
    public final boolean handleQuery(int id, FilterContext message) throws IOException {
        DataWriter writer = new DataWriter();
        message.write(id, writer);
        byte[] bytes = writer.toByteArray();
        writer.close();
        if (bytes.length > payload.length) {
            return false;
        }
        System.arraycopy(bytes, 0, payload, 0, bytes.length);
        ByteUtils.writeUnsignedShort(ipHeader, 2, headerLength(ipHeader) + 8 + bytes.length);
        ByteUtils.writeUnsignedShort(udpHeader, 4, 8 + bytes.length);
        return true;
    }
}
