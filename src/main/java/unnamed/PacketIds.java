package unnamed;

/**
 * The identification counter of the IPv4 headers that DnsBuffer builds (ChecksumUtils.initHeaders).
 */
public final class PacketIds {
    public static int counter;

    private PacketIds() {
    }
}
