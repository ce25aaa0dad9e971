/*
 * Value holding text that is read and written in domain-name form through DataReader and
 * DataWriter.
 */
package unnamed;

public final class StringSetting extends BinaryValue {
    public String text;

    @Override
    public final void readFrom(DataReader reader) {
        text = reader.readDomainName();
    }

    @Override
    public final void writeTo(DataWriter writer) {
        writer.writeDomainName(text);
    }

    @Override
    public final String toString() {
        // Returns the record name, not the stored text.
        return name;
    }
}
