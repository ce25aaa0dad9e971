package unnamed;

import java.io.IOException;

/**
 * One resource record of a DNS message: DataReader.readRecord fills the header fields and has the
 * record read its data; DataWriter.writeRecord writes them back.
 */
public abstract class BinaryValue {
    public String name;
    public int type;
    public int recordClass;
    public long ttl;

    public abstract void readFrom(DataReader reader) throws IOException;

    public abstract void writeTo(DataWriter writer) throws IOException;
}
