package unnamed;

import java.io.IOException;

/**
 * SOA record: the zone's primary server and mailbox, then serial, refresh, retry, expire and
 * minimum TTL.
 */
public final class DnsRecord6 extends BinaryValue {
    public String primaryServer;
    public String mailbox;
    public final long[] times = new long[5];

    @Override
    public final void readFrom(DataReader reader) throws IOException {
        primaryServer = reader.readDomainName();
        mailbox = reader.readDomainName();
        for (int i = 0; i < times.length; i++) {
            times[i] = reader.readUnsignedInt();
        }
    }

    @Override
    public final void writeTo(DataWriter writer) throws IOException {
        writer.writeDomainName(primaryServer);
        writer.writeDomainName(mailbox);
        for (long time : times) {
            writer.stream.writeInt((int) time);
        }
    }

    @Override
    public final String toString() {
        return name;
    }
}
