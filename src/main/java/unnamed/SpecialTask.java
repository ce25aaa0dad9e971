package unnamed;

/**
 * The SSL tunnel profile; its settings are the "ssl." keys of ProfileStore.
 */
public class SpecialTask extends Task {
    public static final ConnectionStatus TYPE = ConnectionStatus.SSL;

    public SpecialTask(String id, String name, ConfigSourceType sourceType) {
        super(id, name, TYPE, sourceType);
    }

    /** An SSO tunnel logs in through the browser (SAMLCustomTabsActivity), not by a direct connect. */
    public boolean usesAsyncLogin() {
        return isSsoEnabled();
    }

    public void setServerList(String serverList) {
        put("serverlist", serverList);
    }

    /** The tunnel runs through the native SSL-VPN process. */
    @Override
    public VpnThreadFactory getFactory() {
        return new SslTunnelConfig();
    }
}
