package unnamed;

public final class StringPair2 extends BinaryValue {

    public String key;
    public String value;

    @Override
    public final void read(DataReader reader) {
        // Fields are read in the same order write emits them; changing one order breaks the stored
        // format.
        key = reader.readString();
        value = reader.readString();
    }

    @Override
    public final void write(DataWriter writer) {
        writer.writeString(key);
        writer.writeString(value);
    }

    @Override
    public final String toString() {
        // Prints only the type name, never the key or value.
        return this.typeName;
    }

}
