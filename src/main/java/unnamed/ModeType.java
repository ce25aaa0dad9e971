package unnamed;

import java.util.HashMap;

/**
 * The fixed profiles (no tunnel, web filter, endpoint) and a tag-to-type table, filled once when
 * the class loads.
 */
public final class ModeType {
    public static final Task stringCodec;
    public static final Task webFilterProfile;
    public static final EndpointTunnel sInstance;
    public static final HashMap<String, ConnectionStatus> algorithmNames;
    /** The modes that the side menu switches the hello page to; each is active while its profile runs. */
    public static final ModeType ENDPOINT;
    public static final ModeType WEB_FILTER;

    public final Task profile;

    private ModeType(Task profile) {
        this.profile = profile;
    }

    public final boolean isActive() {
        return profile.isConnected();
    }

    static {
        stringCodec = new Task("", "", ConnectionStatus.UNKNOWN, ConfigSourceType.INTERNAL) {};
        webFilterProfile = new Task(ConnectionStatus.WEBFILTER.tag, "Web Filter", ConnectionStatus.WEBFILTER, ConfigSourceType.INTERNAL) {
            /** The web filter's tunnel runs its DNS loops. */
            @Override
            public VpnThreadFactory getFactory() {
                return TunnelSettings::new;
            }
        };
        sInstance = new EndpointTunnel();
        algorithmNames = new HashMap<>();
        ENDPOINT = new ModeType(sInstance);
        WEB_FILTER = new ModeType(webFilterProfile);
        // Entries are keyed by each type's key or tag; a later put with the same key replaces the
        // earlier one.
        ModeType.algorithmNames.put(IpsecProfile.TYPE.tag, IpsecProfile.TYPE);
        ModeType.algorithmNames.put(SpecialTask.TYPE.tag, SpecialTask.TYPE);
        ModeType.algorithmNames.put(ConnectionStatus.IPSEC_IKEV2.tag, IpsecProfile.TYPE);
    }
}
