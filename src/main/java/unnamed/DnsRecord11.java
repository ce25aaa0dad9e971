package unnamed;

import java.io.IOException;
import java.net.InetAddress;

/**
 * WKS record: an IPv4 address, a protocol number and the bitmap of its services.
 */
public final class DnsRecord11 extends BinaryValue {
    public InetAddress address;
    public int protocol;
    public byte[] bitmap;

    @Override
    public final void readFrom(DataReader reader) throws IOException {
        byte[] bytes = new byte[4];
        reader.stream.readFully(bytes);
        address = InetAddress.getByAddress(bytes);
        protocol = reader.readUnsignedByte();
        bitmap = new byte[reader.available()];
        reader.stream.readFully(bitmap);
    }

    @Override
    public final void writeTo(DataWriter writer) {
        byte[] bytes = address == null ? new byte[4] : address.getAddress();
        writer.write(bytes, 0, 4);
        writer.writeByte(protocol);
        if (bitmap != null) {
            writer.write(bitmap, 0, bitmap.length);
        }
    }

    @Override
    public final String toString() {
        return name;
    }
}
