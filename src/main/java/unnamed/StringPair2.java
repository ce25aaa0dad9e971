package unnamed;

import java.io.IOException;

public final class StringPair2 extends BinaryValue {

    public String key;
    public String value;

    @Override
    public final void readFrom(DataReader reader) throws IOException {
        // Fields are read in the same order writeTo emits them; changing one order breaks the stored
        // format.
        key = reader.readString();
        value = reader.readString();
    }

    @Override
    public final void writeTo(DataWriter writer) {
        writer.writeString(key);
        writer.writeString(value);
    }

    @Override
    public final String toString() {
        // Prints only the record name, never the key or value.
        return this.name;
    }

}
