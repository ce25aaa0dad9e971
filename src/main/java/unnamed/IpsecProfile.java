package unnamed;

/**
 * The IPsec tunnel profile; its settings are the "ipsec." keys of ProfileSettings.
 */
public class IpsecProfile extends Task {
    public static final ConnectionStatus TYPE = ConnectionStatus.IPSEC;

    public IpsecProfile(String id, String name, ConfigSourceType sourceType) {
        super(id, name, TYPE, sourceType);
    }

    public void setServerList(String serverList) {
        put("serverlist", serverList);
    }

    /** Extended authentication through EAP (IKEv2), the "Use EAP" setting. */
    public boolean usesEap() {
        return "y".equals(get("eap"));
    }
}
