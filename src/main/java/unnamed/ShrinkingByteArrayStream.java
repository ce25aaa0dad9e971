package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A byte array output stream which shrinks the backing byte array down to a specific size
 * on reset if the buffer was grown beyond it.
 */
public class ShrinkingByteArrayStream extends ByteArrayOutputStream {

    public final int initialSize;

    public ShrinkingByteArrayStream() {
        this(32);
    }

    /*
        Uses the given array as the internal buffer, already filled to its full length.
     */
    public ShrinkingByteArrayStream(byte[] buf) {
        // The array is used directly, not copied. Since count equals its length, the next write
        // grows into a new array.
        this.buf = buf;
        this.count = buf.length;
        initialSize = this.count;
    }

    public ShrinkingByteArrayStream(int initialSize) {
        super(initialSize);
        this.initialSize = initialSize;
    }

    @Override
    public final void reset() {
        super.reset();
        // For example, with initialSize 32 and a buffer grown to 1024, reset swaps in a new
        // 32-byte array. super.reset has already set count to 0.
        if (buf.length > initialSize) {
            buf = new byte[initialSize];
        }
    }

    /**
     * Returns the live backing array, and only the first getCount() bytes are valid.
     */
    public final byte[] getBuffer() {
        return buf;
    }

    public final int getCount() {
        return count;
    }
}
