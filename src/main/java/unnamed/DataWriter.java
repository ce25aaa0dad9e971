package unnamed;

import f0.android.AndroidEnv;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * DNS wire-format writer, the counterpart of DataReader.
 */
public final class DataWriter extends ByteArrayOutputStream {
    public final DataOutputStream stream = new DataOutputStream(this);

    public final void writeByte(int value) {
        write(value);
    }

    public final void writeUnsignedShort(int value) {
        write(value >> 8);
        write(value);
    }

    /**
     * Puts end - start as an unsigned short at pos, over the placeholder written there.
     */
    public final void writeLength(int pos, int start, int end) {
        this.buf[pos] = (byte) ((end - start) >> 8);
        this.buf[pos + 1] = (byte) (end - start);
    }

    /**
     * One length byte, then the UTF-8 bytes; null is written as an empty string.
     */
    public final void writeString(String value) {
        byte[] bytes = value == null ? DataReader.EMPTY : value.getBytes(AndroidEnv.utf8Charset);
        write(bytes.length);
        write(bytes, 0, bytes.length);
    }

    /**
     * Each label as a string, then the empty label; names are written uncompressed.
     */
    public final void writeDomainName(String name) {
        if (name != null) {
            for (String label : name.split("\\.")) {
                if (!label.isEmpty()) {
                    writeString(label);
                }
            }
        }
        write(0);
    }

    public final void writeRecord(BinaryValue record) {
        try {
            writeDomainName(record.name);
            writeUnsignedShort(record.type);
            writeUnsignedShort(record.recordClass);
            this.stream.writeInt((int) record.ttl);
            int lengthPos = size();
            writeUnsignedShort(0);
            int start = size();
            record.writeTo(this);
            writeLength(lengthPos, start, size());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // passes checked exceptions on without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
