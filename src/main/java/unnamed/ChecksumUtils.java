/*
 * Holds reusable buffers for an IP header, a UDP header and a payload, and fills fixed fields of
 * the IP header.
 */
package unnamed;

import f0.android.AndroidEnv;

public abstract class ChecksumUtils {
    public final byte[] ipHeader = new byte[60];
    public final byte[] udpHeader = new byte[8];
    public final byte[] payload = new byte[16384];

    public static int headerLength(byte[] bytes) {
        // Takes the low four bits of the first byte times four; after initHeaders writes 69 there,
        // this gives 5 * 4 = 20.
        return (bytes[0] & 15) * 4;
    }

    public final void initHeaders() {
        byte[] bytes = this.ipHeader;
        bytes[0] = (byte) 69;
        short s;
        synchronized (AndroidEnv.lock) {
            // The shared counter is incremented under the lock so that concurrent callers get
            // distinct values. The mask wraps the value into 0..65535 before it is written at
            // offset 4.
            s = (short) (++PacketIds.counter & 65535);
        }
        ByteUtils.writeUnsignedShort(this.ipHeader, 4, s);
        byte[] headerBytes = this.ipHeader;
        headerBytes[8] = (byte) 64;
        headerBytes[9] = (byte) 17;
    }
}
