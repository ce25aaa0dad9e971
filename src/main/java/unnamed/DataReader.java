/*
 * Parses DNS-style wire data from a byte array: length-prefixed strings, big-endian unsigned
 * integers, domain names with compression pointers, and resource records. The reader extends
 * ByteArrayInputStream and wraps itself in a DataInputStream, so pos advances the same way whether
 * a read goes through the stream or touches buf directly. readRecord reads a name, type, class,
 * TTL and data length, then hands a sub-reader over the data bytes to the record the factory
 * builds. Checked IO failures are rethrown unchecked from the methods that do not declare them.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class DataReader extends ByteArrayInputStream {
    /**
     * Shared zero-length result for absent fields and zero-length fields.
     */
    public static final byte[] EMPTY = new byte[0];
    /**
     * Guards against closing the wrapped stream twice.
     */
    public boolean closed;
    /**
     * Reads through this stream consume bytes of this same buffer, so stream reads and direct
     * buf/pos access stay in step.
     */
    public final DataInputStream stream = new DataInputStream(this);

    public DataReader(byte[] buf, int offset, int count) {
        super(buf, offset, count);
    }

    /**
     * Sub-reader over the next bytes bytes, starting at the parent's current position; the
     * parent's pos does not move.
     */
    private DataReader(DataReader reader, int bytes) {
        super(reader.buf, reader.pos, bytes);
    }

    /**
     * Sub-reader at an absolute offset into the shared buffer, used to follow compression
     * pointers.
     */
    private DataReader(DataReader reader, int offset, int byteCount) {
        super(reader.buf, offset, byteCount);
    }

    public final int readUnsignedByte() throws IOException {
        return this.stream.readUnsignedByte();
    }

    /**
     * Returns the next two bytes as a big-endian value without advancing pos, or 0 at end of data;
     * bytes 0x01 0x02 give 258.
     */
    public final int peekUnsignedShort() {
        if (this.count <= this.pos) {
            return 0;
        }
        byte[] buffer = this.buf;
        int position = this.pos;
        // The 0xFF00 mask undoes sign extension: byte 0xC0 (-64) shifted left gives -16384, and
        // masking yields 0xC000.
        int value = ((buffer[position] << 8) & 65280) | (buffer[position + 1] & 255);
        return value;
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            this.closed = true;
            this.stream.close();
        }
        super.close();
    }

    /**
     * Reads a one-byte length and then that many bytes; returns EMPTY at end of data or for length
     * 0, and readFully throws EOFException if fewer bytes remain.
     */
    public final byte[] readBytes() throws IOException {
        byte[] tmp;
        if (this.count <= this.pos) {
            tmp = EMPTY;
        } else {
            int length = readUnsignedByte();
            if (length == 0) {
                tmp = EMPTY;
            } else {
                tmp = new byte[length];
                this.stream.readFully(tmp);
            }
        }
        return tmp;
    }

    /**
     * Reads labels and joins them with dots, recursing once per label; a zero-length label or end
     * of data ends the name. The top two bits of the first byte choose the form: 00 is an inline
     * label, 11 is a 14-bit pointer, and anything else fails.
     */
    public final String readDomainName() {
        try {
            byte[] tmp;
            if (this.count <= this.pos) {
                return "";
            }
            // -64 is 0xC0, which keeps only the top two bits of the length byte.
            byte b = (byte) (this.buf[this.pos] & -64);
            if (b == 0) {
                if (this.count <= this.pos) {
                    tmp = EMPTY;
                } else {
                    int length = readUnsignedByte();
                    if (length == 0) {
                        tmp = EMPTY;
                    } else {
                        tmp = new byte[length];
                        this.stream.readFully(tmp);
                    }
                }
                String str = new String(tmp, "utf-8");
                // An empty label is the terminator, so recursion stops here.
                if (TextUtils.isEmpty(str)) {
                    return str;
                }
                String next = readDomainName();
                return !TextUtils.isEmpty(next) ? str + '.' + next : str;
            }
            if (b != -64) {
                throw new IOException("Invalid compression offset");
            }
            // compressed label: the low 14 bits point to a name earlier in the buffer
            int pointerPos = this.pos;
            // Pointer bytes 0xC0 0x0C give offset 12; reading them moves this reader past the two
            // pointer bytes only, which is where the name ends.
            int offset = readUnsignedShort() & 16383;
            // Only backward pointers are accepted, so each hop lands strictly earlier and a chain
            // of pointers cannot loop.
            if (offset >= pointerPos) {
                throw new IOException("Invalid compression offset");
            }
            // The sub-reader stops at the pointer, so the target name cannot run past it.
            DataReader reader = new DataReader(this, offset, pointerPos - offset);
            try {
                return reader.readDomainName();
            } finally {
                reader.close();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Reads a record header and returns the factory's record with its fields filled in, or null if
     * the factory returns null; either way the data bytes are skipped, so the reader ends up on
     * the next record.
     */
    public final BinaryValue readRecord(IRecordFactory factory) {
        try {
            BinaryValue record = null;
            String domainName = readDomainName();
            int type = readUnsignedShort();
            int recordClass = readUnsignedShort();
            long ttl = readUnsignedInt();
            int length = readUnsignedShort();
            // Created before skip so that it starts at the data bytes.
            DataReader recordData = new DataReader(this, length);
            long skip = length;
            try {
                skip(skip);
                BinaryValue created = factory.createRecord(type, domainName);
                if (created != null) {
                    created.name = domainName;
                    created.type = type;
                    created.recordClass = recordClass;
                    created.ttl = ttl;
                    // Header fields are set before readFrom, which parses only the data through
                    // the sub-reader.
                    created.readFrom(recordData);
                    record = created;
                }
                return record;
            } finally {
                recordData.close();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Same framing as readBytes, decoded as UTF-8; end of data gives "".
     */
    public final String readString() throws IOException {
        int length;
        byte[] tmp;
        if (this.count <= this.pos) {
            tmp = EMPTY;
        } else {
            length = readUnsignedByte();
            if (length == 0) {
                tmp = EMPTY;
            } else {
                tmp = new byte[length];
                this.stream.readFully(tmp);
            }
        }
        return new String(tmp, "utf-8");
    }

    /**
     * An EOFException at end of data reaches the caller unchecked.
     */
    public final int readUnsignedShort() {
        try {
            int value = this.stream.readUnsignedShort();
            return value;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final long readUnsignedInt() throws IOException {
        // The mask keeps the value non-negative: 0xFFFFFFFF, read as -1, becomes 4294967295.
        long value = this.stream.readInt() & 4294967295L;
        return value;
    }

    // passes checked exceptions on without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
