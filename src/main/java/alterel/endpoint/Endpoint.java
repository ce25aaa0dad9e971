package alterel.endpoint;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.main.main.MainActivity;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import belbedor.NativeEndpoint;

import unnamed.ArrayResIds;
import unnamed.DeviceIdentity;
import unnamed.NativeLoader;
import unnamed.StringResources;
import unnamed.UnlicensedDialogEvent;

/**
 * The endpoint (EMS registration and telemetry): its settings, kept in EndpointPreferences, and the
 * calls into the native endpoint library, made only when that library is loaded. An enabled
 * endpoint sends its keep-alives while the device is idle (EndpointIdleSyncJobService).
 *
 * Server slots: 0 and 1 are the servers the endpoint is registered with, 2 is the preferred host,
 * 4 is the ping server.
 */
public final class Endpoint {

	/**
	 * Days a VPN stays usable after the endpoint became unlicensed.
	 */
	public static final long UNLICENSED_GRACE_DAYS = 30L;
	public static final String DEFAULT_PORT = "8013";

	public enum ConnectType {
		EMS_IP("ems_ip"),
		FCT_CLOUD("fct_cloud"),
		ON_PREM_INVITE_CODE("on_prem_invite_code");

		public final String value;

		ConnectType(String value) {
			this.value = value;
		}
	}

	private Endpoint() {
	}

	/**
	 * Hands the stored settings to the native endpoint and starts it; an unlicensed endpoint
	 * starts counting its grace days from the first start.
	 */
	public static void start() {
		if (!isLicensed() && EndpointPreferences.getUnlicensedDateAndTime() == 0L) {
			EndpointPreferences.setUnlicensedDateAndTime(System.currentTimeMillis());
		}
		if (isEnabled()) {
			EndpointIdleSyncJobService.schedule();
		}
		if (!NativeLoader.loaded) {
			return;
		}
		// The device is known by the id its MDM gives it, else by its Android id.
		EndpointPreferences.MdmInfo mdm = EndpointPreferences.getMdmInfo();
		String deviceId = TextUtils.isEmpty(mdm.deviceId) ? emptyIfNull(DeviceIdentity.get()) : mdm.deviceId;
		if (NativeEndpoint.init(AndroidEnv.app.getFilesDir().getAbsolutePath(),
				AndroidEnv.app.getDatabasePath(EndpointPreferences.FILE).getAbsolutePath(),
				AndroidEnv.app.getCacheDir().getAbsolutePath(), deviceId, emptyIfNull(mdm.serialNumber),
				"", "", emptyIfNull(mdm.mdmDeviceId), emptyIfNull(host(2)), isEnabled(), "",
				userName(), "", emptyIfNull(mdm.groupTag))) {
			NativeEndpoint.setUseLegacyFdn(getBoolean("use_legacy_fdn", false));
			NativeEndpoint.setFdnRegion(getString("fdn_region", ""));
			NativeEndpoint.enableCloudEms(isCloudEmsEnabled());
			if (!TextUtils.isEmpty(getInvitationCode())) {
				NativeEndpoint.useOnPremInvitationCode(getInvitationCode());
			}
			NativeEndpoint.start();
		}
	}

	public static boolean isEnabled() {
		return getBoolean("enabled", false);
	}

	/**
	 * Enabling runs the endpoint's foreground service and starts the native endpoint with the new
	 * state; disabling stops it and unregisters from the server.
	 */
	public static void setEnabled(boolean enabled) {
		boolean registered = isRegistered();
		EndpointPreferences.put("enabled", enabled);
		if (enabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				ContextCompat.startForegroundService(AndroidEnv.app, EndpointService.ENDPOINT_SERVICE_INTENT);
			} else {
				AndroidEnv.app.startService(EndpointService.ENDPOINT_SERVICE_INTENT);
			}
			start();
		} else {
			AndroidEnv.app.stopService(EndpointService.ENDPOINT_SERVICE_INTENT);
			if (NativeLoader.loaded && registered) {
				NativeEndpoint.unregisterServer();
			}
		}
	}

	public static boolean isLicensed() {
		return getBoolean("licensed", false);
	}

	/**
	 * Becoming unlicensed stores the date (once); becoming licensed clears it. A registered endpoint
	 * that the server leaves unlicensed tells the user once, in the unlicensed dialog.
	 */
	public static void setLicensed(boolean licensed) {
		EndpointPreferences.put("licensed", licensed);
		if (licensed) {
			EndpointPreferences.setUnlicensedDateAndTime(0L);
		} else if (EndpointPreferences.getUnlicensedDateAndTime() == 0L) {
			EndpointPreferences.setUnlicensedDateAndTime(System.currentTimeMillis());
		}
		if (!licensed && isRegistered() && !EndpointPreferences.preferences().contains("unlicensed_dialog_date")) {
			MainActivity.CONTROLLER.showDialog(new UnlicensedDialogEvent(1));
		}
	}

	/**
	 * Long.MAX_VALUE while licensed; else the grace days left since the endpoint became unlicensed
	 * (0 or less once they are over).
	 */
	public static long getDaysUntilUnlicensed() {
		if (isLicensed()) {
			return Long.MAX_VALUE;
		}
		long since = EndpointPreferences.getUnlicensedDateAndTime();
		long elapsed = since == 0L ? 0L : System.currentTimeMillis() - since;
		return UNLICENSED_GRACE_DAYS - TimeUnit.DAYS.convert(elapsed, TimeUnit.MILLISECONDS);
	}

	public static void saveShowedUnlicensedDialogDate() {
		EndpointPreferences.put("unlicensed_dialog_date", System.currentTimeMillis());
	}

	public static boolean isFortiguardLicensed() {
		return getBoolean("fortiguard_licensed", false);
	}

	/**
	 * Registered while enabled with a server in slot 0.
	 */
	public static boolean isRegistered() {
		return isEnabled() && !TextUtils.isEmpty(host(0));
	}

	/**
	 * The ring commands to the server run for a registered endpoint.
	 */
	public static boolean fdsEnabled() {
		return isRegistered();
	}

	public static boolean isLocked() {
		return getBoolean("locked", false);
	}

	public static boolean isUnregisterDisabled() {
		return getBoolean("disable_unregister", false);
	}

	public static void sendKeepAlive() {
		if (NativeLoader.loaded) {
			NativeEndpoint.sendKeepAlive();
		}
	}

	public static void registerServer(String server, String serialNumber, String key) {
		if (NativeLoader.loaded) {
			NativeEndpoint.registerServer(server, serialNumber, key);
		}
	}

	/**
	 * A stored secret registers without asking, unless the server answered with an error.
	 */
	public static boolean canRegisterSilently(String secret, int errorCode) {
		return errorCode == 0 && !TextUtils.isEmpty(secret);
	}

	/**
	 * The registration prompt: who asks (name and server), then what went wrong, or a request for
	 * the key when none is known.
	 */
	public static String getRegistrationMessage(int errorCode, String secret, String serverName, String name) {
		StringBuilder message = new StringBuilder(emptyIfNull(name));
		if (!TextUtils.isEmpty(serverName) && !serverName.equals(name)) {
			message.append(message.length() == 0 ? serverName : " (" + serverName + ")");
		}
		int text = errorCode != 0 ? errorText(errorCode)
				: TextUtils.isEmpty(secret) ? StringResources.endpoint_enter_reg_key : 0;
		if (text != 0) {
			message.append(message.length() == 0 ? "" : "\n").append(AndroidEnv.resources.getString(text));
		}
		return message.toString();
	}

	/**
	 * Shows the text of a server error code in its own message activity.
	 */
	public static void showMessage(int errorCode) {
		EndpointShowMessageActivity.CONTROLLER.message = AndroidEnv.resources.getString(errorText(errorCode));
		AndroidEnv.app.startActivityOnNewTask(EndpointShowMessageActivity.class);
	}

	private static int errorText(int errorCode) {
		switch (errorCode) {
			case 1: return StringResources.endpoint_error_1;
			case 8: return StringResources.endpoint_error_8;
			case 9: return StringResources.endpoint_error_9;
			case 27: return StringResources.endpoint_error_27;
			case 10000: return StringResources.endpoint_error_10000;
			case 10001: return StringResources.endpoint_error_10001;
			case 10002: return StringResources.endpoint_error_10002;
			case 10004: return StringResources.endpoint_error_10004;
			case 10005: return StringResources.endpoint_error_10005;
			case 10006: return StringResources.endpoint_error_10006;
			default: return StringResources.endpoint_error_register;
		}
	}

	public static String getInvitationCode() {
		return EndpointPreferences.getInvitationCode();
	}

	public static void setInvitationCode(String code) {
		EndpointPreferences.setInvitationCode(code);
	}

	public static void setOnPremEmsToken(String token) {
		EndpointPreferences.put("on_prem_ems_token", token);
		if (NativeLoader.loaded && !TextUtils.isEmpty(token)) {
			NativeEndpoint.useOnPremInvitationCode(token);
		}
	}

	public static void setCloudEmsToken(String token) {
		EndpointPreferences.put("cloud_ems_token", token);
	}

	public static boolean isCloudEmsEnabled() {
		return getBoolean("cloud_ems_enabled", false);
	}

	public static void setCloudEmsEnabled(boolean enabled) {
		EndpointPreferences.put("cloud_ems_enabled", enabled);
		if (NativeLoader.loaded) {
			NativeEndpoint.enableCloudEms(enabled);
		}
	}

	public static String getConnectToType() {
		return getString("connect_to_type", ConnectType.EMS_IP.value);
	}

	public static void setConnectToType(String type) {
		EndpointPreferences.put("connect_to_type", type);
	}

	// Server slots

	public static String host(int slot) {
		return getString("host." + slot, null);
	}

	public static String port(int slot) {
		return getString("port." + slot, null);
	}

	public static String sn(int slot) {
		return getString("sn." + slot, null);
	}

	public static String site(int slot) {
		return getString("site." + slot, null);
	}

	public static String readPreferredHost() {
		return host(2);
	}

	/**
	 * Makes a server the preferred host (slot 2). The address may be a plain host, "host:port" or
	 * a fortitelemetry:// or fabricagent:// link; a missing port is the default 8013. A non-null
	 * key is kept as the preferred secret, a non-null invitation code replaces the stored one.
	 */
	public static void prefer(String address, String port, String site, String key, String invitationCode) {
		String host = emptyIfNull(address).trim();
		if (host.contains("://")) {
			Uri uri = Uri.parse(host);
			host = emptyIfNull(uri.getHost());
			if (TextUtils.isEmpty(port) && uri.getPort() > 0) {
				port = String.valueOf(uri.getPort());
			}
		} else if (host.indexOf(':') > 0 && host.indexOf(':') == host.lastIndexOf(':')) {
			if (TextUtils.isEmpty(port)) {
				port = host.substring(host.indexOf(':') + 1);
			}
			host = host.substring(0, host.indexOf(':'));
		}
		EndpointPreferences.put("host.2", host);
		EndpointPreferences.put("port.2", TextUtils.isEmpty(port) ? DEFAULT_PORT : port.trim());
		EndpointPreferences.put("site.2", site);
		if (key != null) {
			AppSettings.keyStorage.putString("preferred.secret", key);
		}
		if (invitationCode != null) {
			setInvitationCode(invitationCode);
		}
	}

	public static void clearPreferredHost() {
		for (String name : new String[]{"host.2", "port.2", "sn.2", "site.2"}) {
			EndpointPreferences.put(name, null);
		}
		AppSettings.keyStorage.putString("preferred.secret", null);
	}

	public static void setPingServer(String host) {
		EndpointPreferences.put("host.4", host);
	}

	public static boolean hasEmsList() {
		return !TextUtils.isEmpty(getEmsIpAddress(0));
	}

	public static String getEmsIpAddress(int index) {
		return NativeLoader.loaded ? NativeEndpoint.getEmsGatewayAddress(index) : "";
	}

	public static boolean hasGatewayList() {
		return NativeLoader.loaded && !TextUtils.isEmpty(NativeEndpoint.getFortiOSGatewayAddress(0));
	}

	// Onboarding

	public static void setOnboardingAuthHost(String host) {
		EndpointPreferences.put("onboarding_auth_host", host);
	}

	public static void setOnboardingAuthTypeAndSaml(int type, String samlPath) {
		EndpointPreferences.put("onboarding_auth_type", type);
		EndpointPreferences.put("onboarding_auth_saml", samlPath);
	}

	/**
	 * The user to sign in again, while the server asks for a re-authentication; else null.
	 */
	public static String getOnboardingReauthUsername() {
		SharedPreferences p = EndpointPreferences.preferences();
		synchronized (p) {
			return p.getInt("onboarding_reauth_required", 0) != 0 ? p.getString("mdm.user-name", null) : null;
		}
	}

	// Identity and network

	public static String getAlteRelSerialNumber() {
		return NativeLoader.loaded ? emptyIfNull(NativeEndpoint.getAlteRelSerialNumber()) : "";
	}

	public static String getAlteRelUUID() {
		return NativeLoader.loaded ? emptyIfNull(NativeEndpoint.getAlteRelUUID()) : "";
	}

	public static String getLocalIp() {
		return NativeLoader.loaded ? emptyIfNull(NativeEndpoint.getLocalIp()) : "";
	}

	public static String getSavedPublicIp() {
		return getString("external_ip", null);
	}

	public static String getExternalIP() {
		return emptyIfNull(getSavedPublicIp());
	}

	public static String getTenantID() {
		return getString("tenant_id", null);
	}

	public static boolean isOnnet() {
		return getBoolean("onnet", false);
	}

	public static boolean isDhcpOnNetEnabled() {
		return isRegistered() && isOnnet();
	}

	public static void testOnnetStatusAndApplyProfile() {
		if (NativeLoader.loaded && isEnabled()) {
			NativeEndpoint.testOnnetStatusAndApply();
		}
	}

	/**
	 * Passes the signed-in user (else the MDM's) and the MDM group tag to the native endpoint.
	 */
	public static void setUsername() {
		if (NativeLoader.loaded) {
			NativeEndpoint.setUsername(userName(), "", "", emptyIfNull(EndpointPreferences.getMdmInfo().groupTag), "");
		}
	}

	public static void setUserIsReady() {
		setUsername();
	}

	private static String userName() {
		String name;
		synchronized (AndroidEnv.preferences) {
			name = AndroidEnv.preferences.getString("user-name", "");
		}
		return TextUtils.isEmpty(name) ? emptyIfNull(EndpointPreferences.getMdmInfo().userName) : name;
	}

	// Profile and its settings

	/**
	 * A profile is applied when it has no checksum or one other than the last applied.
	 */
	public static boolean canApplyProfile(String checksum) {
		return TextUtils.isEmpty(checksum) || !checksum.trim().equals(getString("config_checksum", ""));
	}

	public static void saveConfigChecksum(String checksum) {
		EndpointPreferences.put("config_checksum", emptyIfNull(checksum).trim());
	}

	public static int stringToInvalidCertAction(String action) {
		String[] values = AndroidEnv.resources.getStringArray(ArrayResIds.endpoint_invalid_cert_action_values);
		for (int i = 0; action != null && i < values.length; i++) {
			if (values[i].equalsIgnoreCase(action.trim())) {
				return i;
			}
		}
		return -1;
	}

	public static void setInvalidCertActionSetting(int action) {
		EndpointPreferences.put("invalid_cert_action", action);
	}

	public static String getDisconnectPassword() {
		return getString("disconnect_password", null);
	}

	public static void setDisconnectPassword(String password) {
		EndpointPreferences.put("disconnect_password", password);
	}

	public static void setSendSoftwareInventory(boolean send) {
		EndpointPreferences.put("send_software_inventory", send);
	}

	public static void setAutoStartEnforced(boolean enforced) {
		EndpointPreferences.put("auto_start_enforced", enforced);
	}

	public static void setAllowPackageVisibility(boolean allow) {
		EndpointPreferences.put("allow_package_visibility", allow);
	}

	public static boolean getShowHostTag() {
		return getBoolean("show_host_tag", false);
	}

	public static void setShowHostTag(boolean show) {
		EndpointPreferences.put("show_host_tag", show);
	}

	public static boolean hasZTNATags() {
		return !TextUtils.isEmpty(getZTNATagsList());
	}

	public static String getZTNATagsList() {
		return getString("ztna_tag_name_list", "");
	}

	public static void clearZTNATagsProfiles() {
		EndpointPreferences.setZtnaTagNameList("");
	}

	public static void clearOnnetOffnetProfiles() {
		EndpointPreferences.clearOnnetRules();
		EndpointPreferences.put(".onnet_addresses_list", "");
		EndpointPreferences.put(".onnet_mac_addresses_list", "");
		EndpointPreferences.put("onnet", false);
	}

	public static void setUseLegacyFdn(boolean legacy) {
		EndpointPreferences.put("use_legacy_fdn", legacy);
		if (NativeLoader.loaded) {
			NativeEndpoint.setUseLegacyFdn(legacy);
		}
	}

	public static void setFdnRegion(String region) {
		EndpointPreferences.put("fdn_region", region);
		if (NativeLoader.loaded) {
			NativeEndpoint.setFdnRegion(emptyIfNull(region));
		}
	}

	public static void setFortiAnalizerLogging(String server, boolean enabled, boolean ssl, int uploadMinutes, int maxUploadMinutes, int timeoutSeconds) {
		EndpointPreferences.put("faz_server", server);
		if (NativeLoader.loaded) {
			NativeEndpoint.setFazLog(enabled, ssl, uploadMinutes, maxUploadMinutes, timeoutSeconds);
		}
	}

	public static void setVpnOptionDisableConnectDisconnect(boolean disable) {
		EndpointPreferences.put("vpn_disable_connect_disconnect", disable);
	}

	public static void setVpnOptionAllowPersonalVpns(boolean allow) {
		EndpointPreferences.put("vpn_allow_personal_vpns", allow);
	}

	public static String getVpnOptionAutoConnectTunnel() {
		return getString("vpn_auto_connect_tunnel", null);
	}

	public static void setVpnOptionAutoConnectTunnel(String tunnel) {
		EndpointPreferences.put("vpn_auto_connect_tunnel", tunnel);
	}

	public static boolean getVpnOptionAutoConnectOnlyWhenOffnet() {
		return getBoolean("vpn_auto_connect_only_when_offnet", false);
	}

	public static void setVpnOptionAutoConnectOnlyWhenOffnet(boolean offnetOnly) {
		EndpointPreferences.put("vpn_auto_connect_only_when_offnet", offnetOnly);
	}

	public static boolean getSSLVPNPreferDTLSTunnel() {
		return getBoolean("sslvpn_prefer_dtls_tunnel", false);
	}

	public static void setSSLVPNPreferDTLSTunnel(boolean preferDtls) {
		EndpointPreferences.put("sslvpn_prefer_dtls_tunnel", preferDtls);
	}

	// CA certificates the server hands out ("ca_certs", joined with '|')

	public static String[] getCaCerts() {
		String certs = getString("ca_certs", "");
		return TextUtils.isEmpty(certs) ? new String[0] : certs.split("\\|");
	}

	public static boolean hasAllCertsInstalled() {
		return TextUtils.isEmpty(checkUninstalledCACerts());
	}

	/**
	 * Names the subjects of the server's CA certificates that the device does not trust yet, one a
	 * line; empty when all are installed.
	 */
	public static String checkUninstalledCACerts() {
		StringBuilder missing = new StringBuilder();
		try {
			KeyStore store = KeyStore.getInstance("AndroidCAStore");
			store.load(null, null);
			CertificateFactory factory = CertificateFactory.getInstance("X509");
			for (String cert : getCaCerts()) {
				try {
					X509Certificate x509 = (X509Certificate) factory.generateCertificate(
							new ByteArrayInputStream(cert.getBytes(AndroidEnv.utf8Charset)));
					if (store.getCertificateAlias(x509) == null) {
						missing.append(missing.length() == 0 ? "" : "\n").append(x509.getSubjectX500Principal().getName());
					}
				} catch (Exception unreadable) {
					// A certificate that does not parse is skipped.
				}
			}
		} catch (Exception ignore) {
			// Without the system CA store nothing is listed.
		}
		return missing.toString();
	}

	public static void logAV(boolean alert, String message) {
		if (NativeLoader.loaded) {
			NativeEndpoint.logAV(alert ? "1" : "0", emptyIfNull(message), "");
		}
	}

	private static String getString(String key, String def) {
		SharedPreferences p = EndpointPreferences.preferences();
		synchronized (p) {
			return p.getString(key, def);
		}
	}

	private static boolean getBoolean(String key, boolean def) {
		SharedPreferences p = EndpointPreferences.preferences();
		synchronized (p) {
			return p.getBoolean(key, def);
		}
	}

	private static String emptyIfNull(String s) {
		return s == null ? "" : s;
	}
}
