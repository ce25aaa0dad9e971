package unnamed;

/**
 * MX record: a preference and the mail exchanger's name.
 */
public final class DnsRecord15 extends BinaryValue {
    public int preference;
    public String exchange;

    @Override
    public final void readFrom(DataReader reader) {
        preference = reader.readUnsignedShort();
        exchange = reader.readDomainName();
    }

    @Override
    public final void writeTo(DataWriter writer) {
        writer.writeUnsignedShort(preference);
        writer.writeDomainName(exchange);
    }

    @Override
    public final String toString() {
        return name;
    }
}
