/*
 * Carries a list of byte chunks that are read from and written to a stream as a sequence of
 * length-prefixed blocks ended by a zero length.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class BasePacket extends BinaryValue {
    public final ArrayList chunks = new ArrayList();

    @Override
    public void readFrom(DataReader reader) throws IOException {
        // Reads chunks until the reader returns an empty array, which marks the end; the empty
        // array itself is not stored.
        while (true) {
            byte[] bytes = reader.readBytes();
            if (bytes.length <= 0) {
                return;
            }
            this.chunks.add(bytes);
        }
    }

    @Override
    public void writeTo(DataWriter writer) throws IOException {
        Iterator it = this.chunks.iterator();
        while (it.hasNext()) {
            byte[] chunk = (byte[]) it.next();
            // Null and empty chunks are skipped, since writing a zero length here would end the
            // list early on the next read.
            if (!(chunk == null || chunk.length <= 0)) {
                writer.writeByte(chunk.length);
                writer.stream.write(chunk);
            }
        }
        // A zero length terminates the chunk list.
        writer.writeByte(0);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
