/*
 * Static helpers for big-endian byte buffers: a 16-bit ones' complement checksum, reading and
 * writing unsigned 16-bit values, and writing a four-byte address. None of them check bounds, so
 * an index too close to the end raises ArrayIndexOutOfBoundsException.
 */
package unnamed;

import java.net.InetAddress;

public final class ByteUtils {
    // Ones' complement sum of 16-bit big-endian words, with carries folded back in (IP-style checksum).
    public static int checksum(byte[] buffer, int offset, int length) {
        long sum = 0;
        while (length > 1) {
            long aux = ((buffer[offset] << 8) & 0xFF00) | (buffer[offset + 1] & 0xFF);
            sum += aux;
            // Folds a carry out of 16 bits back in: 0xFFFF + 0x0001 = 0x10000 becomes 0x0000 + 1 =
            // 0x0001.
            if ((sum & 0xFFFF0000) > 0) {
                sum = sum & 0xFFFF;
                sum += 1;
            }
            offset += 2;
            length -= 2;
        }
        // An odd trailing byte counts as the high half of a word whose low half is zero.
        if (length > 0) {
            long aux = ((buffer[offset] << 8) & 0xFF00);
            sum += aux;
            if ((sum & 0xFFFF0000) > 0) {
                sum = sum & 0xFFFF;
                sum += 1;
            }
        }
        // Example: a folded sum of 0x1234 becomes 0xEDCB.
        sum = ~sum;
        sum = sum & 0xFFFF;
        return (int) sum;
    }

    public static int readUnsignedShort(int index, byte[] buffer) {
        // Masking with 0xFF stops sign extension, so bytes 0xFF, 0x80 give 0xFF80 rather than a
        // negative number.
        int low = (buffer[index + 1]) & 0xFF;
        int high = (buffer[index] << 8) & 0xFF00;
        return high | low;
    }

    public static void writeAddress(byte[] buffer, int index, InetAddress address) {
        byte[] addr;

        // Only the first four bytes are copied; a null address, or one whose getAddress() is null,
        // writes four zero bytes.
        if (address != null && (addr = address.getAddress()) != null) {
            buffer[index] = addr[0];
            buffer[index + 1] = addr[1];
            buffer[index + 2] = addr[2];
            buffer[index + 3] = addr[3];
        } else {
            buffer[index] = (byte) 0;
            buffer[index + 1] = (byte) 0;
            buffer[index + 2] = (byte) 0;
            buffer[index + 3] = (byte) 0;
        }
    }

    public static void writeUnsignedShort(byte[] buffer, int index, int value) {
        // Bits above 16 are dropped: 0x12345 is written as 0x23, 0x45.
        buffer[index] = (byte) ((value >> 8) & 0xFF);
        buffer[index + 1] = (byte) (value & 0xFF);
    }
}
