/*
 * Static int identifiers for the app's XML resources, one field per resource.
 */
package unnamed;

public final class XmlResources {
    /**
     * Declared out of numeric order; each value differs from every other field here, so no two
     * resources share an identifier.
     */
    public static int image_share_filepaths = 2131951619;
    public static int restrictions = 2131951630;
    public static int servers = 2131951631;
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private XmlResources() {
    }

    public static int app_restrictions
    =2131951616;

    public static int authenticator
    =2131951617;

    public static int device_admin_receiver=2131951618;

    public static int profile_advanced_preferences
    =2131951620;

    public static int profile_ipsec_preferences=2131951621;

    public static int profile_ipsec_preferences_phase_1
    =2131951622;

    public static int profile_ipsec_preferences_phase_2
    =2131951623;

    public static int profile_ipsec_preferences_server
    =2131951624;

    public static int profile_ipsec_preferences_sso=2131951625;

    public static int profile_ipsec_preferences_xauth
    =2131951626;

    public static int profile_ssl_preferences=2131951627;

    public static int profile_start_preferences
    =2131951628;

    public static int provider_paths=2131951629;
}
