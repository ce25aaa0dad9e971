/*
 * Reads and writes an IPv4 address as four raw bytes; readFrom replaces the address field, and
 * writing a null address emits four zero bytes.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;

public final class InetAddressValue extends BinaryValue {
    public InetAddress address;

    @Override
    public final void readFrom(DataReader dataReader) throws IOException {
        byte bytes[] = new byte[4];
        for (int i = 0; i < 4; i++) {
            // readUnsignedByte yields 0..255 and the cast keeps the bit pattern, so 200 becomes
            // byte -56, as getByAddress expects.
            bytes[i] = (byte)dataReader.readUnsignedByte();
        }
        address = InetAddress.getByAddress(bytes);
    }

    @Override
    public final void writeTo(DataWriter dataWriter) {
        byte bytes[] = address == null ? new byte[4] : address.getAddress();
        for (int i = 0; i < 4; i++) {
            dataWriter.writeByte(bytes[i]);
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        return name;
    }
}
