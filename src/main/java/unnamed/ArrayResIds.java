package unnamed;

public final class ArrayResIds {
    private ArrayResIds() {}

    public static int endpoint_invalid_cert_action_entries = 0x7f030000;
    public static int endpoint_invalid_cert_action_values = 0x7f030001;
    public static int ipsec_prefs_aggressive_entries = 0x7f030002;
    public static int ipsec_prefs_aggressive_values = 0x7f030003;
    public static int ipsec_prefs_auth_entries = 0x7f030004;
    public static int ipsec_prefs_auth_values = 0x7f030005;
    public static int ipsec_prefs_encrypt_aes_key_len_entries = 0x7f030006;
    public static int ipsec_prefs_encrypt_aes_key_len_values = 0x7f030007;
    public static int ipsec_prefs_ike_version_entries = 0x7f030008;
    public static int ipsec_prefs_ike_version_values = 0x7f030009;
    public static int ipsec_prefs_ikev1_authen_entries = 0x7f03000A;
    public static int ipsec_prefs_ikev1_authen_values = 0x7f03000B;
    public static int ipsec_prefs_ikev1_encrypt_entries = 0x7f03000C;
    public static int ipsec_prefs_ikev1_encrypt_values = 0x7f03000D;
    public static int ipsec_prefs_ikev2_authen_entries = 0x7f03000E;
    public static int ipsec_prefs_ikev2_authen_values = 0x7f03000F;
    public static int ipsec_prefs_ikev2_encrypt_entries = 0x7f030010;
    public static int ipsec_prefs_ikev2_encrypt_values = 0x7f030011;
    public static int ipsec_prefs_ikev2_prf_entries = 0x7f030012;
    public static int ipsec_prefs_ikev2_prf_values = 0x7f030013;
    public static int oauthScopes = 0x7f030014;
    public static int profile_prefs_enabled_yn_entries = 0x7f030015;
    public static int profile_prefs_enabled_yn_values = 0x7f030016;
    public static int restrictions_vpn_configuration_client_cert_source_entries = 0x7f030017;
    public static int restrictions_vpn_configuration_client_cert_source_entry_values = 0x7f030018;
    public static int restrictions_vpn_configuration_type_entries = 0x7f030019;
    public static int restrictions_vpn_configuration_type_entry_values = 0x7f03001A;
}
