package unnamed;

/**
 * Picks the DNS servers that a filtered query goes to, in place of the tunnel's own; null keeps
 * those.
 */
public interface ServerSelector {
    DnsConfig select();
}
