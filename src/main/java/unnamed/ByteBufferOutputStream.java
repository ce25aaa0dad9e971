/*
 * Adapts a ByteBuffer as an OutputStream, writing each byte at the buffer's current position and
 * advancing it.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ByteBufferOutputStream extends OutputStream {
    public final ByteBuffer buffer;

    public ByteBufferOutputStream(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final void write(int i) {
        // The cast keeps only the low eight bits of the int, as the OutputStream contract
        // requires.
        this.buffer.put((byte) i);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        this.buffer.put(bytes, offset, length);
    }
}
