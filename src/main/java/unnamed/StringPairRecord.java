/*
 * Binary record of two strings, read and written in the same order, first then second, so readFrom
 * can read back what writeTo produced. toString returns the inherited name field.
 */
package unnamed;

import java.io.IOException;

public final class StringPairRecord extends BinaryValue {

    public String first;
    public String second;

    @Override
    public final void readFrom(final DataReader a_reader) throws IOException {
        this.first = a_reader.readString();
        this.second = a_reader.readString();
    }

    @Override
    public final String toString() {
        return name;
    }

    @Override
    public final void writeTo(final DataWriter a_writer) {
        a_writer.writeString(this.first);
        a_writer.writeString(this.second);
    }
}
