/*
 * Enumerates the app's screens, pairing each with the Fragment class that renders it and a tag
 * string. Each constant wraps its class in a FragmentClassHolder once, at enum initialization, so
 * callers read both the holder and the tag through the constant.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public enum FragmentType {

	/**
	 * Tags often differ from constant names (PREFERENCE_SETTINGS carries START_SETTINGS), so
	 * name() and tag are not interchangeable.
	 */
	HELLO(HelloFragment.class, "HELLO"),
	SIDE_MENU(SideMenuFragment.class, "SIDE_MENU"),
	PREFERENCE_SETTINGS(AutoStartPreferencesFragment.class, "START_SETTINGS"),
	PREFERENCE_ADVANCE_SETTINGS(AdvanceSettingsFragment.class, "ADVANCE_SETTINGS"),
	ENDPOINT_SETTINGS(EndpointSettingsFragment.class, "EP_SETTINGS"),
	ENDPOINT_STATUS(EndpointStatusFragment.class, "EP_STATUS"),
	WEBFILTER_SETTINGS(WebFilterSettingsFragment.class, "WF_SETTINGS"),
	WEBFILTER_STATUS(WebFilterStatusFragment.class, "WF_STATUS"),
	ABOUT_PAGE(AboutFragment.class, "ABOUT_PAGE"),
	TUNNEL_SETTINGS_SSL(SslSettingsActivity.class, "TUN_SETTINGS_SSL"),
	TUNNEL_SETTINGS_IPSEC(IpsecPreferencesFragment.class, "TUN_SETTINGS_IPSEC"),
	TUNNEL_SETTINGS_IPSEC_SERVER(ServerPreferencesFragment.class, "TUN_SETTINGS_IPSEC_SERVER"),
	TUNNEL_SETTINGS_IPSEC_PHASE_ONE(IpsecPhase1PreferencesFragment.class, "TUN_SETTINGS_IPSEC_PHASE_ONE"),
	TUNNEL_SETTINGS_IPSEC_PHASE_TWO(IkePhase2Preferences.class, "TUN_SETTINGS_IPSEC_PHASE_TWO"),
	TUNNEL_SETTINGS_IPSEC_XAUTH(IpsecXauthSettingsFragment.class, "TUN_SETTINGS_IPSEC_XAUTH"),
	TUNNEL_SETTINGS_IPSEC_SSO(IpsecPreferencesFragment2.class, "TUN_SETTINGS_IPSEC_SSO"),
	TUNNEL_CONNECT(TunnelConnectFragment.class, "TUN_LOGIN"),
	TUNNEL_CONNECTING(TunnelConnectingFragment.class, "PROGRESS_LOGGING_IN"),
	TUNNEL_CONNECTED_STATUS(TunnelStatusFragment.class, "STATUS"),
	TUNNEL_ADD(NewTunnelFragment.class, "NEW_TUNNEL"),
	SANDBOX_SCAN(SandboxScanFragment.class, "SANDBOX_SCAN"),
	DXX_AV_TAB(AvTabFragment.class, "DXX_AV_TAB"),
	/**
	 * AV_HISTORY, AV_DEVICE_SECURITY and AV_CONFIGURATION reuse DXX_AV_TAB's tag, so a tag maps
	 * back to one of these four constants only ambiguously.
	 */
	AV_HISTORY(ConfigurationFragment.class, "DXX_AV_TAB"),
	AV_DEVICE_SECURITY(AvDeviceSecurityFragment.class, "DXX_AV_TAB"),
	/**
	 * AV_CONFIGURATION and SANDBOX_CONFIGURATION share ComposeFragment, so the class alone does
	 * not identify the screen either.
	 */
	AV_CONFIGURATION(ComposeFragment.class, "DXX_AV_TAB"),
	SANDBOX_HISTORY(ComposeHostFragment.class, "SANDBOX_HISTORY"),
	SANDBOX_CONFIGURATION(ComposeFragment.class, "SANDBOX_CONFIGURATION"),
	/**
	 * ERROR_STATUS points at the plain base Fragment class.
	 */
	ERROR_STATUS(Fragment.class, "ERROR_STATUS");

	public final String tag;
	public final FragmentClassHolder fragmentHolder;

	/**
	 * The bound on fragmentClass means every class listed above must be a Fragment subclass for
	 * the enum to compile.
	 */
	FragmentType(Class<? extends Fragment> fragmentClass, String tag) {
		this.tag = tag;
		this.fragmentHolder = new FragmentClassHolder(fragmentClass);
	}
}
