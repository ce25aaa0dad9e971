package unnamed;

/**
 * A loop over the packets of a DnsProxy, run until the proxy's owner is cleared.
 */
public abstract class AbstractPacketLoop extends BackgroundTask {
    public final DnsProxy proxy;

    public AbstractPacketLoop(DnsProxy proxy) {
        this.proxy = proxy;
    }

    public final boolean isRunning() {
        return proxy.owner.isSet();
    }
}
