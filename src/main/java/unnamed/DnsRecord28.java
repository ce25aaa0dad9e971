package unnamed;

import java.io.IOException;

/**
 * AAAA record: one IPv6 address, sixteen bytes in network order.
 */
public final class DnsRecord28 extends BinaryValue {
    public final byte[] address = new byte[16];

    @Override
    public final void readFrom(DataReader reader) throws IOException {
        reader.stream.readFully(address);
    }

    @Override
    public final void writeTo(DataWriter writer) {
        writer.write(address, 0, address.length);
    }

    @Override
    public final String toString() {
        return name;
    }
}
