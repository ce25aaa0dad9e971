package unnamed;

/**
 * The IPsec tunnel profile; its settings are the "ipsec." keys of ProfileSettings.
 */
public class IpsecProfile extends Task {
    public static final ConnectionStatus TYPE = ConnectionStatus.IPSEC;

    public IpsecProfile(String id, String name, ConfigSourceType sourceType) {
        super(id, name, TYPE, sourceType);
    }
}
