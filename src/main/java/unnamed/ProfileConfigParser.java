/*
 * Parses a profile configuration XML string with a pull parser and turns it into endpoint, VPN,
 * web filter, on-net, sandbox and antivirus settings. parseConfig keeps a depth-indexed stack of
 * element names in an XmlPathTracker and drives a ParseState machine. At top level, text under
 * known paths is stored in this object's public fields. Entering certain sections switches state
 * and collects that section's text into a ProfileXmlValues map keyed by path; the section's end
 * tag turns the map into a saved tunnel, web filter rule, on-net entry or tag. After the document
 * ends, a partial configuration writes tags and on-net rules to preferences, while a full one
 * calls applyConfig to push every collected field into the running services. Subclasses supply
 * onProfilesLoaded and setDisableUnregister.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.app.AlteRelApplication;
import alterel.endpoint.Endpoint;
import alterel.endpoint.EndpointPreferences;
import alterel.start.BroadcastAvSchedulerReceiver;
import alterel.webfilter.WebFilter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import belbedor.NativeEndpoint;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses and applies profile configuration XML
 */
public abstract class ProfileConfigParser {
    /**
     * Where the parser is in the document. OUTSIDE means top level, where text is matched against
     * fixed paths. Each other state marks a section whose text is collected until that section's
     * end tag. APP_CONTROL_APPS is entered only from SSL_TUNNEL or IPSEC_TUNNEL and returns to
     * that same state when the apps element closes.
     */
    public enum ParseState {
        OUTSIDE,
        WEBFILTER_PROFILE_CATEGORY,
        WEBFILTER_PROFILE_EXCLUSION_LIST_URL,
        SSL_TUNNEL,
        IPSEC_TUNNEL,
        ONNET_ADDRESSES,
        ONNET_MAC_ADDRESSES,
        ONNET_RULE_SET,
        APP_CONTROL_APPS,
        ZTNA_TAGS,
    }

    /**
     * Maps an element path below the root (for example "vpn/sslvpn/connections/connection/name")
     * to that element's text values in document order. A repeated element therefore yields index
     * 0, 1, 2 and so on. Being an inner class, it reads and writes the enclosing parser's fields,
     * such as the current web filter profile, profileType, appControlApps and the auto-connect
     * options.
     */
    public final class ProfileXmlValues extends HashMap<String, ArrayList<String>> {
        /**
         * Takes the first value for the key and passes it through toNativeValue. A missing key
         * still goes through that call as "", and when the native library is not loaded the result
         * is "N/A".
         */
        public String getDecodedValue(String key) {
            return toNativeValue(getValue(0, key));
        }

        /**
         * Returns "" when the key was never collected or when the index is past the values
         * collected for it. For example, a key that holds only two proposals returns "" for index
         * 2 and 3, so callers receive a string rather than null for absent elements.
         */
        public String getValue(int index, String key) {
            String retval = "";
            ArrayList<String> values = get(key);
            if (values != null && index < values.size()) {
                retval = StringUtils.nullToEmpty(values.get(index));
            }
            return retval;
        }

        /**
         * A profile counts as active when no current profile is configured or when its id equals
         * the current one, ignoring case. currentWebfilterProfile starts as "1000", so without a
         * webfilter/current_profile element only the profile with id 1000 is applied.
         * webfilterProfileId is set from the profile's id text, so the id must come before that
         * profile's categories and urls for them to be judged against it.
         */
        public boolean isWebfilterProfileActive() {
            return TextUtils.isEmpty(currentWebfilterProfile) || currentWebfilterProfile.equalsIgnoreCase(webfilterProfileId);
        }

        public static void addOnnetAddress(ProfileXmlValues values) {
            String addr = values.getValue(0, "endpoint_control/onnet_addresses/address");
            SharedPreferences sharedPreferences = EndpointPreferences.preferences();
            if (TextUtils.isEmpty(addr)) {
                return;
            }
            // The read of the old list and the write of the extended one happen under the
            // preferences object's lock, so another writer that locks the same object cannot slip
            // a change in between and have it overwritten.
            synchronized (sharedPreferences) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                String old = EndpointPreferences.preferences().getString(".onnet_addresses_list", "");
                if (!TextUtils.isEmpty(old)) {
                    old += '|';
                }
                edit.putString(".onnet_addresses_list", old + addr);
                edit.apply();
            }
        }

        /**
         * Same append-to-list scheme as addOnnetAddress, but for the MAC address list and its own
         * preference key. Empty text is skipped, and the list is cleared once per parse in
         * parseConfig.
         */
        public static void addOnnetMacAddress(ProfileXmlValues values) {
            String addr = values.getValue(0, "endpoint_control/onnet_mac_addresses/address");
            SharedPreferences sharedPreferences = EndpointPreferences.preferences();
            if (TextUtils.isEmpty(addr)) {
                return;
            }
            synchronized (sharedPreferences) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                String old = EndpointPreferences.preferences().getString(".onnet_mac_addresses_list", "");
                if (!TextUtils.isEmpty(old)) {
                    old += '|';
                }
                edit.putString(".onnet_mac_addresses_list", old + addr);
                edit.apply();
            }
        }

        /**
         * Builds or updates one IPsec profile from the values collected for a single connection
         * element. Because the map is cleared at each connection start, index 0 always refers to
         * this connection. After IpsecProfile.saveIpsecProfile returns a task, blank properties
         * are filled from stored defaults, and then the UI, app control and certificate
         * preferences are written to that task's preferences.
         */
        public void saveIpsecTunnel() {

            String mode = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/mode");
            String tmp;

            String psk = getDecodedValue("vpn/ipsecvpn/connections/connection/ike_settings/auth_key");
            String ike_auth_method = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/authentication_method");
            String localid = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/localid");
            String dns_server = getValue(0, "vpn/ipsecvpn/connections/connection/ipsec_settings/virtualip/dnsserver");
            String address = getValue(0, "vpn/ipsecvpn/connections/connection/ipsec_settings/network/addr");
            String netmask = getValue(0, "vpn/ipsecvpn/connections/connection/ipsec_settings/network/mask");
            String name = getDecodedValue("vpn/ipsecvpn/connections/connection/name");
            String xauth_pass = getDecodedValue("vpn/ipsecvpn/connections/connection/ike_settings/xauth/password");
            String ike_version = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/version");
            String localLan = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/enable_local_lan");
            String sso = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/sso_enabled");
            String list = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/ike_saml_port");
            // ike saml
            String promptCert = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/prompt_certificate");

            // The IKE proposals are read by position from the repeated proposal element, so the
            // first four proposal elements map to enc1 through enc4. Missing positions arrive as
            // "".
            String enc1 = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/proposals/proposal");
            String enc2 = getValue(1, "vpn/ipsecvpn/connections/connection/ike_settings/proposals/proposal");
            String enc3 = getValue(2, "vpn/ipsecvpn/connections/connection/ike_settings/proposals/proposal");
            String enc4 = getValue(3, "vpn/ipsecvpn/connections/connection/ike_settings/proposals/proposal");
            String dhgroup = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/dhgroup");

            // The phase-two proposal values are likewise positional: the first four proposal
            // elements under ipsec_settings fill these four variables in order, whatever each
            // element actually contains.
            String enc = getValue(0, "vpn/ipsecvpn/connections/connection/ipsec_settings/proposals/proposal");
            String sha = getValue(1, "vpn/ipsecvpn/connections/connection/ipsec_settings/proposals/proposal");
            String encGcm = getValue(2, "vpn/ipsecvpn/connections/connection/ipsec_settings/proposals/proposal");
            String aesGcm = getValue(3, "vpn/ipsecvpn/connections/connection/ipsec_settings/proposals/proposal");
            String dhgroup2 = getValue(0, "vpn/ipsecvpn/connections/connection/ipsec_settings/dhgroup");

            String server = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/server");
            String virtualIp = getValue(0, "vpn/ipsecvpn/connections/connection/ipsec_settings/virtualip/ip");
            String virtualip_mask = getValue(0, "vpn/ipsecvpn/connections/connection/ipsec_settings/virtualip/mask");
            String xauthUser = getDecodedValue("vpn/ipsecvpn/connections/connection/ike_settings/xauth/username");

            String virtualip_type = getValue(0, "vpn/ipsecvpn/connections/connection/ipsec_settings/virtualip/type");

            String xauth_enabled = getValue(0, "vpn/ipsecvpn/connections/connection/ike_settings/xauth/enabled");
            // The comparison is exact and case-sensitive, so only "Preshared Key" selects
            // pre-shared key authentication. Any other method string, including an empty one,
            // gives false.
            boolean preSharedKey = "Preshared Key".equals(ike_auth_method);
            boolean hasXauth = "1".equals(xauth_enabled);
            // The server text may list several hosts separated by ';'. The first one becomes the
            // primary host, and the whole string is passed as the server list. An empty server
            // still splits into one empty element, so host_list[0] exists.
            String[] host_list = server.split(";");
            boolean local_lan = "1".equals(localLan);
            boolean sso_enable = "1".equals(sso);
            boolean promptCertificate = "1".equals(promptCert);

            // When auth_key yields an empty value, the key is taken from auth_data/preshared_key
            // instead.
            if (TextUtils.isEmpty(psk)) {
                psk = getDecodedValue("vpn/ipsecvpn/connections/connection/ike_settings/auth_data/preshared_key");
            }
            // Only the exact text "main" selects main mode. Anything else, including a missing
            // mode element, turns on aggressive mode.
            boolean aggressiveMode = !"main".equals(mode);

            // DH group 5 is the default for both phases when the configuration leaves the group
            // out.
            if (TextUtils.isEmpty(dhgroup)) {
                dhgroup = "5";
            }
            if (TextUtils.isEmpty(dhgroup2)) {
                dhgroup2 = "5";
            }

            Task conn = IpsecProfile.saveIpsecProfile(name, host_list[0], server, address, netmask, preSharedKey, psk, localid, aggressiveMode, ike_version, local_lan, promptCertificate, sso_enable, list, enc1, enc2, enc3, enc4, dhgroup, hasXauth, xauthUser, xauth_pass, enc, sha,
                    encGcm, aesGcm, dhgroup2, virtualip_type, virtualIp, virtualip_mask, dns_server, profileType);
            // Only the listed keys are filled from the stored defaults, and only where the profile
            // leaves them blank; see mergeProfileDefaults.
            if (conn != null) {
                mergeProfileDefaults(new String[] {
                    "ipsec.user",
                    "ipsec.resu_x",
                    "ipsec.psk_x",
                    "ipsec.server",
                    "ipsec.serverlist",
                    "profile.alwaysUp",
                    "profile.autoConnect",
                    "profile.saveUsername",
                    "profile.savePassword",
                    "profile.show.alwaysUp",
                    "profile.show.autoConnect",
                    "profile.show.savePassword",
                    "profile.trafficControlApps",
                    "profile.trafficControlMode",
                    "ipsec.cert",
                    "ipsec.cert.password",
                    "ipsec.cert.summary",
                    "ipsec.client.cert.path",
                    "profile.serverCertCheck",
                    "profile.networkFlags",
                }, conn);
            }
            if (conn != null) {
                SharedPreferences settings = conn.getPreferences();

                tmp = getValue(0, "vpn/ipsecvpn/connections/connection/keep_running");
                String showAlwaysUp = getValue(0, "vpn/ipsecvpn/connections/connection/ui/show_alwaysup");
                // For IPsec, always-up comes from keep_running, where any nonzero integer means on
                // and unparsable text means off. It is saved only when show_alwaysup is present.
                // For example, keep_running "1" with no show_alwaysup element writes nothing.
                Boolean alwaysUp = StringUtils.parseIntOr(0, tmp) != 0;
                Boolean showAU = TextUtils.isEmpty(showAlwaysUp) ? null : StringUtils.parseIntOr(0, showAlwaysUp) != 0;
                if (!TextUtils.isEmpty(showAlwaysUp)) {
                    ProfilePrefs.saveAlwaysUp(settings, alwaysUp, showAU);
                }

                String showAutoConnect = getValue(0, "vpn/ipsecvpn/connections/connection/ui/show_autoconnect");
                // The stored auto-connect value is kept as it is. Only its visibility comes from
                // the XML, and it is null when show_autoconnect is absent.
                Boolean autoConnect = ProfilePrefs.isAutoConnect(settings);
                Boolean showAC = TextUtils.isEmpty(showAutoConnect) ? null : StringUtils.parseIntOr(0, showAutoConnect) != 0;
                ProfilePrefs.saveAutoConnect(settings, autoConnect, showAC);

                String showRememberPassword = getValue(0, "vpn/ipsecvpn/connections/connection/ui/show_remember_password");
                Boolean showSP = TextUtils.isEmpty(showRememberPassword) ? null : StringUtils.parseIntOr(0, showRememberPassword) != 0;
                // Saving the password is forced off unless show_remember_password parses to
                // nonzero. For example, "0" gives showSP FALSE and savePassword FALSE, while "1"
                // keeps whatever the profile already stored.
                Boolean savePassword = showSP != Boolean.TRUE ? Boolean.FALSE : Boolean.valueOf(ProfilePrefs.isSavePassword(settings));
                ProfilePrefs.saveSavePassword(settings, savePassword, showSP);

                String saveUsername = getValue(0, "vpn/ipsecvpn/connections/connection/ui/save_username");
                // Only the exact text "1" enables saving the username. A missing element or any
                // other text writes "n".
                setSaveUsername(settings, "1".equals(saveUsername));

                String disclaimer = getValue(0, "vpn/ipsecvpn/connections/connection/ui/disclaimer_msg");
                if (!TextUtils.isEmpty(disclaimer)) {
                    synchronized (settings) {
                        SharedPreferences.Editor sed = settings.edit();
                        sed.putString("profile.disclaimer.message", disclaimer);
                        sed.apply();
                    }
                }

                int enabled = StringUtils.parseIntOr(0, getValue(0, "vpn/ipsecvpn/connections/connection/android_app_control/enabled"));
                int mode_ipsec = StringUtils.parseIntOr(0, getValue(0,  "vpn/ipsecvpn/connections/connection/android_app_control/mode"));
                // The mode is used only when enabled parses to exactly 1; otherwise mode 0 is
                // saved. appControlApps holds the package names gathered in APP_CONTROL_APPS
                // state, and that list is cleared whenever an apps element opens.
                int appControlMode_ipsec = (enabled == 1 ? mode_ipsec : 0);
                ProfilePrefs.saveTrafficControl(settings, appControlMode_ipsec, appControlApps);

                String android_cert_path = getValue(0, "vpn/ipsecvpn/connections/connection/android_cert_path");
                if (!TextUtils.isEmpty(android_cert_path)) {
                    synchronized (settings) {
                        SharedPreferences.Editor sed = settings.edit();
                        sed.putString("ipsec.client.cert.path", android_cert_path);
                        sed.apply();
                    }
                }

            }

        }

        /**
         * Builds or updates one SSL VPN profile from a single connection's values. The flow is:
         * derive the port and server type, create the profile, fill blank keys from defaults, then
         * write UI flags, auto-connect options, certificate warnings, app control and client
         * certificate settings.
         */
        public void saveSslTunnel() {
            String name = getValue(0, "vpn/sslvpn/connections/connection/name");
            String server = getValue(0, "vpn/sslvpn/connections/connection/server");
            String user = getDecodedValue("vpn/sslvpn/connections/connection/username");
            String pass = getDecodedValue("vpn/sslvpn/connections/connection/password");

            String connType = getValue(0, "vpn/sslvpn/connections/connection/vpn_type");
            String tmp2 = getValue(0, "vpn/sslvpn/connections/connection/sso_enabled");
            String keep_fqdn = getValue(0, "vpn/sslvpn/connections/connection/keep_fqdn_resolution_consistency");
            String edns_tmp = getValue(0, "vpn/sslvpn/connections/connection/edns");


            String port_tmp;
            String[] host_list = server.split(";");
            // The port is parsed from the first host only. A parse result of -1, or an empty host,
            // leaves the port null, so the profile is created without an explicit port.
            if (TextUtils.isEmpty(host_list[0])) {
                port_tmp = null;
            } else //host_list length always >= 1
            {
                int port = ServerAddressParser.parsePort(-1, host_list[0]);
                port_tmp = (port == -1) ? null : String.valueOf(port);
            }

            // A type string other than the two known labels leaves the server type UNKNOWN; no type
            // at all matches LOCAL's empty label.
            TunnelMode2 serverType = TunnelMode2.UNKNOWN;
            if (connType != null) {
                if (connType.equals(TunnelMode2.LOCAL.label)) {
                    serverType = TunnelMode2.LOCAL;
                } else if (connType.equals(TunnelMode2.FORTISASE.label)) {
                    serverType = TunnelMode2.FORTISASE;
                }
            }

            // The task is null when no profile was created. All the steps that follow are guarded
            // on it.
            Task conn = ProfileStore.createProfile(name, host_list[0], server, port_tmp, user, pass, tmp2, keep_fqdn, edns_tmp, profileType, serverType);
            if (conn != null) {
                mergeProfileDefaults(new String[] {
                    "ssl.user",
                    "ssl.resu_x",
                    "ssl.sso_enabled",
                    "ssl.sso_webvieurl",
                    "ssl.fqdn_resolution_consistency",
                    "ssl.edns_ip_list",
                    "ssl.server",
                    "ssl.serverlist",
                    "profile.alwaysUp",
                    "profile.autoConnect",
                    "profile.saveUsername",
                    "profile.savePassword",
                    "profile.show.alwaysUp",
                    "profile.show.autoConnect",
                    "profile.show.savePassword",
                    "profile.trafficControlApps",
                    "profile.trafficControlMode",
                    "ssl.cert",
                    "ssl.cert.summary",
                    "ssl.cert.source",
                    "ssl.cert.path",
                    "ssl.serverCertCheck",
                    "profile.serverCertCheck",
                    "profile.networkFlags",
                    "ssl.server_type",
                }, conn);
            }
            if (conn != null) {
                SharedPreferences settings = conn.getPreferences();
                String showAlwaysUp = getValue(0, "vpn/sslvpn/connections/connection/ui/show_alwaysup");
                // Unlike IPsec, SSL keeps the stored always-up value and takes only its visibility
                // from show_alwaysup. That visibility is null when the element is absent.
                Boolean alwaysUp = ProfilePrefs.isAlwaysUp(settings);
                Boolean showAU = TextUtils.isEmpty(showAlwaysUp) ? null : StringUtils.parseIntOr(0, showAlwaysUp) != 0;
                ProfilePrefs.saveAlwaysUp(settings, alwaysUp, showAU);


                String showAutoConnect = getValue(0, "vpn/sslvpn/connections/connection/ui/show_autoconnect");
                Boolean autoConnect = ProfilePrefs.isAutoConnect(settings);
                Boolean showAC = TextUtils.isEmpty(showAutoConnect) ? null : StringUtils.parseIntOr(0, showAutoConnect) != 0;
                ProfilePrefs.saveAutoConnect(settings, autoConnect, showAC);

                String showRememberPassword = getValue(0, "vpn/sslvpn/connections/connection/ui/show_remember_password");
                Boolean showSP = TextUtils.isEmpty(showRememberPassword) ? null : StringUtils.parseIntOr(0, showRememberPassword) != 0;
                Boolean savePassword = showSP != Boolean.TRUE ? Boolean.FALSE : Boolean.valueOf(ProfilePrefs.isSavePassword(settings));
                ProfilePrefs.saveSavePassword(settings, savePassword, showSP);

                String saveUsername = getValue(0, "vpn/sslvpn/connections/connection/ui/save_username");
                setSaveUsername(settings, "1".equals(saveUsername));

                String keepRunning = getValue(0, "vpn/sslvpn/connections/connection/keep_running");
                // For the non-LOCAL known server type, keep_running "1" forces always-up with its
                // toggle hidden. It also makes this tunnel the auto-connect tunnel for on-net and
                // off-net alike, and locks those two options. Top-level vpn/options text that
                // appears later in the document then no longer overrides them.
                if (serverType == TunnelMode2.FORTISASE) {
                    if ("1".equals(keepRunning)) {
                        ProfilePrefs.saveAlwaysUp(settings, true, false);
                        vpnAutoConnectOnlyWhenOffnet = "0";
                        vpnAutoConnectTunnel = name;
                        vpnAutoConnectLocked = true;
                    }
                }
                String disclaimer = getValue(0, "vpn/sslvpn/connections/connection/disclaimer_msg");
                if (!TextUtils.isEmpty(disclaimer)) {
                    synchronized (settings) {
                        SharedPreferences.Editor sed = settings.edit();
                        sed.putString("profile.disclaimer.message", disclaimer);
                        sed.apply();
                    }
                }
                String promptCert = getValue(0, "vpn/sslvpn/connections/connection/prompt_certificate");
                // prompt_certificate is stored only when the element is present. Any nonzero
                // integer means true.
                boolean prompt_cert = StringUtils.parseIntOr(0, promptCert) != 0;
                if (!TextUtils.isEmpty(promptCert))
                    ProfileStore.setPromptCertificate(settings, prompt_cert);
                String prompt_username = getValue(0, "vpn/sslvpn/connections/connection/prompt_username");
                boolean prompt_username_bool = StringUtils.parseIntOr(0, prompt_username) != 0;
                // The prompt flag is stored as "y" or "n" under ssl.auth.prompt, but only when the
                // element is present. When it is absent, the existing value stays.
                if (!TextUtils.isEmpty(prompt_username)) {
                    synchronized (settings) {
                        SharedPreferences.Editor sed = settings.edit();
                        sed.putString("ssl.auth.prompt", prompt_username_bool ? "y" : "n");
                        sed.apply();
                    }
                }
                String warn_invalid_server_cert = getValue(0, "vpn/sslvpn/connections/connection/warn_invalid_server_certificate");
                boolean warn_invalid_cert = StringUtils.parseIntOr(0, warn_invalid_server_cert) != 0;
                if (!TextUtils.isEmpty(warn_invalid_server_cert)) {
                    // The per-connection flag is OR-ed into the shared one, so a connection can
                    // turn the warning on but never off. A later top-level
                    // warn_invalid_server_certificate element assigns the flag directly and can
                    // clear it.
                    warnInvalidServerCert = warn_invalid_cert | warnInvalidServerCert;
                }

                int enabled = StringUtils.parseIntOr(0, getValue(0, "vpn/sslvpn/connections/connection/android_app_control/enabled"));
                int mode_ssl = StringUtils.parseIntOr(0, getValue(0, "vpn/sslvpn/connections/connection/android_app_control/mode"));
                // Copying into a HashSet drops duplicate package names. The order of the saved
                // list is then the set's iteration order, not the document order.
                HashSet<String> appControlApps_set = new HashSet<>(appControlApps);
                int appControlMode = (enabled == 1 ? mode_ssl : 0);
                ProfilePrefs.saveTrafficControl(settings, appControlMode, new ArrayList<String>(appControlApps_set));

                String android_cert_path = getValue(0, "vpn/sslvpn/connections/connection/android_cert_path");
                String android_cert_source = getValue(0, "vpn/sslvpn/connections/connection/android_cert_source");
                // A missing certificate source defaults to "filesystem", so an unchanged path with
                // no source element still matches a stored "filesystem" source.
                if (TextUtils.isEmpty(android_cert_source)) {
                    android_cert_source = "filesystem";
                }
                String cert_source;
                synchronized (settings) {
                    cert_source = StringUtils.getTrimmedValue("ssl.cert.source", settings.getAll());
                }
                String cert_path;
                synchronized (settings) {
                    cert_path = StringUtils.getTrimmedValue("ssl.cert.path", settings.getAll());
                }
                // When either the source or the path differs from what is stored, the stored
                // certificate is reset first and then the new path and source are written. For
                // example, stored "filesystem" with "/a.p12" against XML "filesystem" with
                // "/b.p12" triggers a reset.
                if (!cert_source.equals(android_cert_source) || !cert_path.equals(android_cert_path)) {
                    CertificateStore.saveCertificate(settings,
                            "ssl.cert",
                            null,
                            null,
                            cert_path, null);
                    synchronized (settings) {
                        SharedPreferences.Editor sed = settings.edit();
                        sed.putString("ssl.cert.path", android_cert_path);
                        sed.apply();
                    }
                    synchronized (settings) {
                        SharedPreferences.Editor sed = settings.edit();
                        sed.putString("ssl.cert.source", android_cert_source);
                        sed.apply();
                    }
                }
            }

        }
    }

    /**
     * The String fields below hold the raw text of top-level elements, and null means the element
     * never appeared. applyConfig interprets them, mostly treating "1" as on.
     */
    public String vpnDisableConnectDisconnect;
    /**
     * Ensures existing tunnels are loaded and onProfilesLoaded runs at most once per parser
     * instance, even when both sslvpn and ipsecvpn connections are present.
     */
    public boolean vpnOptionsLoaded;
    /**
     * Guards the one-time reset of web filter categories and exclusions when the first
     * webfilter/profiles element is seen.
     */
    public boolean webfilterLoaded;
    /**
     * Set from the partial_configuration text. Every on-net and tag section is checked against it
     * when its start tag is read, so that element must come earlier in the document. It also
     * chooses which branch runs after parsing.
     */
    public boolean partialConfiguration = false;
    /**
     * These three flags make each on-net list or rule store clear only once per parse, before its
     * first entry.
     */
    public boolean onnetAddressesCleared;
    public boolean onnetMacAddressesCleared;
    public boolean onnetRulesCleared;

    public String endpointChecksum;
    public String notificationServerAddress;
    public String notificationRegistrationKey;
    public String sendSoftwareInventory;
    public String autoStart;
    public String startType;
    public String logUploadEnabled;
    public String logUploadSslEnabled;
    public String logUploadServer;
    public String logUploadFreqMinutes;
    public String logGenerationTimeoutSecs;
    public final ArrayList caCertificates = new ArrayList();
    /**
     * Holds the id attribute of the most recent start tag, or null when that tag has none. It is
     * overwritten on every start tag, so on-net criterion text is paired with the id of the
     * element that encloses it.
     */
    public String currentEntryId = "";
    public String showHostTag = "1";
    public String disconnectPassword = "";
    public String useLegacyFdn = "1";
    public String fdnRegion = "GLOBAL";
    public String webfilterEnabled = "1";
    public String currentWebfilterProfile = "1000";
    public String webfilterProfileId;
    public String webfilterActionWhenUnavailable;
    public String webfilterDisabledWhenManaged;
    public String disableUnregister;
    /**
     * Holds the largest criterion id seen in on-net rule sets. The ids are compared as integers,
     * so "12" beats "9".
     */
    public String maxCriterionId = "0";
    public boolean preferredDtlsTunnel = false;
    public String vpnAutoConnectTunnel = "";
    public String vpnAutoConnectOnlyWhenOffnet = "0";
    /**
     * Once set by an SSL connection, this blocks later top-level auto-connect tunnel and offnet
     * options from replacing the values that connection chose.
     */
    public boolean vpnAutoConnectLocked = false;
    public String vpnAllowPersonalVpns = "1";

    /**
     * Default profile property maps keyed by profile title. It is filled from previously loaded
     * tunnels when the first connections element appears, and read by mergeProfileDefaults.
     */
    public final ProfileStore profileStore = new ProfileStore();
    public ConfigSourceType profileType = ConfigSourceType.UNKNOWN;
    /**
     * When false, parseConfig only collects values into the fields and applies nothing at the end.
     */
    public boolean applyOnFinish = true;

    public String sandboxingAddress;
    public String sandboxingEnabled;
    public String sandboxingType;
    public String sandboxingMaxSize;
    public String sandboxingRemediationAction;
    public String sandboxingExcludeFilesAndFolders;
    public final HashSet sandboxingExceptionFiles = new HashSet();
    public final HashSet sandboxingExceptionFolders = new HashSet();
    public String sandboxingIncludeFilesAndFolders;
    public final HashSet sandboxingInclusionFiles = new HashSet();
    public final HashSet sandboxingInclusionFolders = new HashSet();
    public String sandboxingCustomExtensions;

    public String antivirusEnabled;
    public String cloudScanEnabled;
    public String cloudScanRemediationAction;
    public String scheduledScanType;
    public String scheduledScanRepeat;
    public String scheduledScanTime;
    public String scheduledScanDays;
    public String cloudScanCustomExtensions;
    /**
     * Collects on-net criteria during parsing. After a partial configuration they are written to
     * preferences.
     */
    public final OnnetCriteria onnetRules = new OnnetCriteria();
    public boolean warnInvalidServerCert = false;
    public final ArrayList appControlApps = new ArrayList();
    public final ArrayList ztnaTags = new ArrayList();

    /**
     * Stores the flag as the text "y" or "n" under profile.saveUsername, while holding the
     * preferences lock.
     */
    public static void setSaveUsername(SharedPreferences prefs, Boolean saveUsername) {
        Boolean saveUsername2 = saveUsername;
        synchronized (prefs) {
            SharedPreferences.Editor sed = prefs.edit();
            sed.putString("profile.saveUsername", saveUsername2 ? "y" : "n");
            sed.apply();
        }
    }

    public abstract void onProfilesLoaded();

    /**
     * Null or empty configuration text is ignored. Otherwise the parse is handed to a
     * ProfileApplyTask run through AbstractApplication.runNoExecutor, together with the
     * auto-connect flag.
     */
    public final void parseConfigAsync(String conf, boolean from_autoConnect) {
        if (!TextUtils.isEmpty(conf)) {
            ProfileApplyTask applyTask = new ProfileApplyTask(this, conf, from_autoConnect);
            AbstractApplication.runNoExecutor(applyTask, new Void[0]);
        }
    }

    /**
     * Runs a single forward pass over the XML. Start tags push the element name and may enter a
     * section or trigger one-time resets. Text events fill fields or the section map. End tags
     * finish a section and pop the name.
     */
    public final void parseConfig(String conf, boolean from_autoConnect) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(conf));
        ProfileXmlValues appValues = new ProfileXmlValues();
        XmlPathTracker tracker = new XmlPathTracker();
        ParseState parseState = ParseState.OUTSIDE;
        for (int event = xpp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {
            if (event == XmlPullParser.START_DOCUMENT || event == XmlPullParser.END_DOCUMENT) {
                continue;
            }

            if (event == XmlPullParser.START_TAG) {
                // Element names are normalized before being stored, so the path matches compare
                // the normalized names.
                String elementName = StringUtils.normalize(xpp.getName());
                // remember the element name at its depth (only the first 10 levels are kept)
                int depth = tracker.depth + 1;
                tracker.depth = depth;
                if (depth >= 0 && depth < 10) {
                    tracker.elements[depth] = elementName;
                }
                currentEntryId = xpp.getAttributeValue(null, "id");

                switch (parseState) {
                    case SSL_TUNNEL:
                        // Inside a tunnel, only the apps list changes state. It empties the list
                        // first, so each apps element starts fresh.
                        if (tracker.matches("vpn/sslvpn/connections/connection/android_app_control/apps")) {
                            appControlApps.clear();
                            parseState = ParseState.APP_CONTROL_APPS;
                        }
                        break;
                    case IPSEC_TUNNEL:
                        if (tracker.matches("vpn/ipsecvpn/connections/connection/android_app_control/apps")) {
                            appControlApps.clear();
                            parseState = ParseState.APP_CONTROL_APPS;
                        }
                        break;
                    case OUTSIDE:
                        // The first webfilter/profiles element unblocks categories 0 through 99
                        // and clears stored web filter settings. The configuration's profiles
                        // therefore replace the previous rules instead of merging with them.
                        if (tracker.matches("webfilter/profiles")) {
                            if (!webfilterLoaded) {
                                webfilterLoaded = true;
                                for (int i = 0; i < 100; i++)
                                    WebFilter.setCategoryBlocked(i, false);

                                WebFilterSettings.clearSettings();
                            }
                        } else if (tracker.matches("vpn/sslvpn/connections") || tracker.matches("vpn/ipsecvpn/connections")) {
                            if (!vpnOptionsLoaded) {
                                vpnOptionsLoaded = true;
                                TaskList sslNonSearchTunnels = new TaskList();
                                TaskList sslWorkTunnels = new TaskList();
                                TaskList ipsecTunnels = new TaskList();
                                TaskList ipsecNonSearchTunnels = new TaskList();
                                TaskScheduler.loadTunnels(sslNonSearchTunnels, sslWorkTunnels, ipsecTunnels, ipsecNonSearchTunnels);
                                switch (profileType.ordinal()) {
                                    case 2:
                                        profileStore.addProfiles(sslNonSearchTunnels);
                                        break;
                                    case 3:
                                        profileStore.addProfiles(sslWorkTunnels);
                                        break;
                                    case 4:
                                        profileStore.addProfiles(ipsecTunnels);
                                        break;
                                    case 5:
                                        profileStore.addProfiles(ipsecNonSearchTunnels);
                                        break;
                                    default:
                                        break;
                                }
                                onProfilesLoaded();
                            }
                        } else if (tracker.matches("webfilter/profiles/profile/categories/category")) {
                            parseState = ParseState.WEBFILTER_PROFILE_CATEGORY;
                            appValues.clear();
                        } else if (tracker.matches("webfilter/profiles/profile/urls/url")) {
                            parseState = ParseState.WEBFILTER_PROFILE_EXCLUSION_LIST_URL;
                            appValues.clear();
                        } else if (tracker.matches("vpn/sslvpn/connections/connection")) {
                            parseState = ParseState.SSL_TUNNEL;
                            appValues.clear();
                        } else if (tracker.matches("vpn/ipsecvpn/connections/connection")) {
                            parseState = ParseState.IPSEC_TUNNEL;
                            appValues.clear();
                        } else if (tracker.matches("endpoint_control/onnet_addresses") && partialConfiguration) {
                            if (!onnetAddressesCleared) {
                                onnetAddressesCleared = true;
                                SharedPreferences preferences = EndpointPreferences.preferences();
                                synchronized (preferences) {
                                    SharedPreferences.Editor edit = preferences.edit();
                                    edit.putString(".onnet_addresses_list", "");
                                    edit.apply();
                                }
                            }
                        } else if (tracker.matches("endpoint_control/onnet_addresses/address") && partialConfiguration) {
                            parseState = ParseState.ONNET_ADDRESSES;
                            appValues.clear();
                        } else if (tracker.matches("endpoint_control/onnet_mac_addresses") && partialConfiguration) {
                            if (!onnetMacAddressesCleared) {
                                onnetMacAddressesCleared = true;
                                SharedPreferences preferences = EndpointPreferences.preferences();
                                synchronized (preferences) {
                                    SharedPreferences.Editor edit = preferences.edit();
                                    edit.putString(".onnet_mac_addresses_list", "");
                                    edit.apply();
                                }
                            }
                        } else if (tracker.matches("endpoint_control/onnet_mac_addresses/address") && partialConfiguration) {
                            parseState = ParseState.ONNET_MAC_ADDRESSES;
                            appValues.clear();
                        } else if (tracker.matches("endpoint_control/onnet_rules") && partialConfiguration) {
                            if (!onnetRulesCleared) {
                                onnetRulesCleared = true;
                                // Rule criteria are stored by clearOnnetRules only once per parse,
                                // before the first rule set is read.
                                EndpointPreferences.clearOnnetRules();
                            }
                        } else if (tracker.matches("endpoint_control/onnet_rules/rule_set") && partialConfiguration) {
                            parseState = ParseState.ONNET_RULE_SET;
                            appValues.clear();
                        } else if (tracker.matches("host_verification/tags/tag") && partialConfiguration) {
                            parseState = ParseState.ZTNA_TAGS;
                            appValues.clear();
                        }
                        break;
                    default:
                        break;
                }

            } else if (event == XmlPullParser.END_TAG) {
                switch (parseState) {
                    case WEBFILTER_PROFILE_CATEGORY:
                        if (tracker.matches("webfilter/profiles/profile/categories/category")) {
                            String webfilterCategory = appValues.getValue(0, "webfilter/profiles/profile/categories/category/id");
                            String action = appValues.getValue(0, "webfilter/profiles/profile/categories/category/action");
                            // Only categories of the active profile are applied. An id that does
                            // not parse becomes -1 before WebFilter.checkCategoryId, and any
                            // action other than "deny", ignoring case, unblocks the category.
                            if (appValues.isWebfilterProfileActive() && action != null && webfilterCategory != null) {
                                int categoryId = WebFilter.checkCategoryId(StringUtils.parseIntOr(-1, webfilterCategory));
                                boolean blocked = "deny".equalsIgnoreCase(action);
                                WebFilter.setCategoryBlocked(categoryId, blocked);
                            }
                            parseState = ParseState.OUTSIDE;
                            appValues.clear();
                        }
                        break;
                    case WEBFILTER_PROFILE_EXCLUSION_LIST_URL:
                        if (tracker.matches("webfilter/profiles/profile/urls/url")) {
                            String pattern = appValues.getValue(0, "webfilter/profiles/profile/urls/url/pattern");
                            String type = appValues.getValue(0, "webfilter/profiles/profile/urls/url/type");
                            String action = appValues.getValue(0, "webfilter/profiles/profile/urls/url/action");
                            // When no pattern element is given, the address element is used as the
                            // pattern.
                            if (TextUtils.isEmpty(pattern))
                                pattern = appValues.getValue(0, "webfilter/profiles/profile/urls/url/address");

                            if (appValues.isWebfilterProfileActive() && !TextUtils.isEmpty(pattern)) {

                                // A wildcard is turned into an anchored, lowercase regex. Special
                                // characters are escaped first, then '?' becomes '.' and '*'
                                // becomes a run of word characters and hyphens, so '*' does not
                                // cross dots. The order matters: escaping '.' and '-' after those
                                // replacements would break the inserted regex. For example,
                                // "a*b?c.d" becomes ^a[\w\-]*b.c\.d$.
                                if ("wildcard".equalsIgnoreCase(type)) {
                                    String wildcardPattern = pattern.toLowerCase();
                                    if (!TextUtils.isEmpty(wildcardPattern))
                                        wildcardPattern = "^" + wildcardPattern.replace("\\", "\\\\")
                                                .replace("[", "\\[")
                                                .replace("]", "\\]")
                                                .replace("{", "\\{")
                                                .replace("{", "\\{")
                                                .replace("(", "\\(")
                                                .replace(")", "\\)")
                                                .replace("+", "\\+")
                                                .replace("-", "\\-")
                                                .replace("$", "\\$")
                                                .replace("^", "\\^")
                                                .replace(".", "\\.")

                                                .replace("?", ".")
                                                .replace("*", "[\\w\\-]*") + "$";
                                    else
                                        wildcardPattern = null;

                                    WebFilterSettings.addExclusion(wildcardPattern, "regex", action);
                                } else {
                                    // Non-wildcard entries keep their own type and action, with
                                    // the pattern lowercased.
                                    WebFilterSettings.addExclusion(pattern.toLowerCase(), type, action);
                                }
                            }
                            parseState = ParseState.OUTSIDE;
                            appValues.clear();
                        }
                        break;
                    // The tunnel is saved at its connection end tag, after all nested values
                    // including the apps list have been gathered.
                    case SSL_TUNNEL:
                        if (tracker.matches("vpn/sslvpn/connections/connection")) {
                            appValues.saveSslTunnel();
                            parseState = ParseState.OUTSIDE;
                            appValues.clear();
                        }
                        break;
                    case IPSEC_TUNNEL:
                        if (tracker.matches("vpn/ipsecvpn/connections/connection")) {
                            appValues.saveIpsecTunnel();
                            parseState = ParseState.OUTSIDE;
                            appValues.clear();
                        }
                        break;
                    case ONNET_ADDRESSES:
                        if (tracker.matches("endpoint_control/onnet_addresses/address")) {
                            ProfileXmlValues.addOnnetAddress(appValues);
                            parseState = ParseState.OUTSIDE;
                            appValues.clear();
                        }
                        break;
                    case ONNET_MAC_ADDRESSES:
                        if (tracker.matches("endpoint_control/onnet_mac_addresses/address")) {
                            ProfileXmlValues.addOnnetMacAddress(appValues);
                            parseState = ParseState.OUTSIDE;
                            appValues.clear();
                        }
                        break;
                    // Rule set criteria are stored directly into onnetRules during text events, so
                    // the end tag only returns to top level.
                    case ONNET_RULE_SET:
                        if (tracker.matches("endpoint_control/onnet_rules/rule_set")) {
                            parseState = ParseState.OUTSIDE;
                            appValues.clear();
                        }
                        break;
                    // Leaving the apps list returns to the enclosing tunnel state without clearing
                    // the map, so the tunnel's earlier values are kept for the save.
                    case APP_CONTROL_APPS:
                        if (tracker.matches("vpn/sslvpn/connections/connection/android_app_control/apps")) {
                            parseState = ParseState.SSL_TUNNEL;
                            break;
                        } else if (tracker.matches("vpn/ipsecvpn/connections/connection/android_app_control/apps")) {
                            parseState = ParseState.IPSEC_TUNNEL;
                        }
                        break;
                    case ZTNA_TAGS:
                        if (tracker.matches("host_verification/tags/tag")) {
                            // A tag is stored as flag and name joined by a colon, for example
                            // "3:Managed".
                            String id = appValues.getValue(0, "host_verification/tags/tag/tag_flag");
                            String name = appValues.getValue(0, "host_verification/tags/tag/tag_name");
                            if (id != null && name != null) {
                                ztnaTags.add(id + ":" + name);
                            }
                            parseState = ParseState.OUTSIDE;
                            appValues.clear();
                        }
                        break;
                    default:
                        break;
                }
                // The element is popped here for every end tag, whatever the state, so the stack
                // stays aligned with the document nesting.
                int depth = tracker.depth;
                if (depth >= 0 && depth < 10) {
                    tracker.elements[depth] = null;
                }
                depth--;
                tracker.depth = depth;

            } else if (event == XmlPullParser.TEXT) {
                // Text events include whitespace between tags. After normalize, empty text is
                // skipped in most states.
                String text = StringUtils.normalize(xpp.getText());
                switch (parseState) {
                    case APP_CONTROL_APPS:
                        if (!text.isEmpty()) {
                            appControlApps.add(text);
                        }
                        break;
                    case SSL_TUNNEL:
                    case IPSEC_TUNNEL:
                    case WEBFILTER_PROFILE_CATEGORY:
                    case WEBFILTER_PROFILE_EXCLUSION_LIST_URL:
                    case ONNET_ADDRESSES:
                    case ONNET_MAC_ADDRESSES:
                    case ZTNA_TAGS:
                        if (!text.isEmpty()) {
                            // key is the element path below the root element, joined with '/'
                            int depth = tracker.depth;
                            String path;
                            if (depth >= 0 && depth < 10) {
                                String[] elements = tracker.elements;
                                depth++;
                                StringBuilder pathBuilder = new StringBuilder(100);
                                for (int i = 1; i < depth; i++) {
                                    if (1 < i) {
                                        pathBuilder.append('/');
                                    }
                                    pathBuilder.append(elements[i]);
                                }
                                path = pathBuilder.toString();
                            } else {
                                path = "";
                            }
                            ArrayList<String> values = appValues.get(path);
                            if (values == null) {
                                values = new ArrayList<>(4);
                                appValues.put(path, values);
                            }
                            // A repeated element appends to the same key. This is what gives
                            // getValue its positional indexes, such as the four proposals.
                            values.add(text);
                        }
                        break;
                    case ONNET_RULE_SET:
                        // Each criterion is stored as its id, a tab and the text, for example
                        // "7\tOffice". Wi-Fi, ethernet and server connection keep only the last
                        // criterion, while the other kinds accumulate in lists.
                        if (!TextUtils.isEmpty(currentEntryId)) {
                            if (tracker.matches("endpoint_control/onnet_rules/rule_set/connection_media/wifi_ssid/criterion")) {
                                onnetRules.wifiSsid = currentEntryId + '\t' + text;
                            } else if (tracker.matches("endpoint_control/onnet_rules/rule_set/connection_media/ethernet/criterion")) {
                                onnetRules.ethernet = currentEntryId + '\t' + text;
                            } else if (tracker.matches("endpoint_control/onnet_rules/rule_set/ems_connection/online_status/criterion")) {
                                onnetRules.emsConnection = currentEntryId + '\t' + text;
                            } else if (tracker.matches("endpoint_control/onnet_rules/rule_set/local_ip/ip_address/criterion")) {
                                if (!text.isEmpty()) {
                                    onnetRules.localIps.add(currentEntryId + '\t' + text);
                                }
                            } else if (tracker.matches("endpoint_control/onnet_rules/rule_set/ping_server/ip_address/criterion")) {
                                onnetRules.pingServers.add(currentEntryId + '\t' + text);
                            } else if (tracker.matches("endpoint_control/onnet_rules/rule_set/public_ip/ip_address/criterion")) {
                                onnetRules.publicIps.add(currentEntryId + '\t' + text);
                            } else if (tracker.matches("endpoint_control/onnet_rules/rule_set/vpn/tunnel_name/criterion")) {
                                onnetRules.tunnelNames.add(currentEntryId + '\t' + text);
                            } else if (tracker.matches("endpoint_control/onnet_rules/rule_set/gateway/ip_address/criterion")) {
                                onnetRules.gateways.add(currentEntryId + '\t' + text);
                            } else if (tracker.matches("endpoint_control/onnet_rules/rule_set/dns_server/ip_address/criterion")) {
                                onnetRules.dnsServers.add(currentEntryId + '\t' + text);
                            }
                        }
                        // The id is parsed as a decimal integer, so the larger numeric value is
                        // kept even when its text sorts lower.
                        if (!TextUtils.isEmpty(currentEntryId) && Integer.parseInt(currentEntryId) > Integer.parseInt(maxCriterionId)) {
                            maxCriterionId = currentEntryId;
                        }
                        break;
                    case OUTSIDE:
                        // For each known top-level path the last occurrence wins, except the paths
                        // that add to a list or set, which accumulate.
                        if (tracker.matches("partial_configuration")) {
                            // Only the exact text "1" marks the configuration as partial.
                            partialConfiguration = text.equals("1");
                        } else if (tracker.matches("endpoint_control/checksum")) {
                            endpointChecksum = text;
                        } else if (tracker.matches("endpoint_control/notification_server/address")) {
                            notificationServerAddress = text;
                        } else if (tracker.matches("endpoint_control/notification_server/registration_key")) {
                            notificationRegistrationKey = text;
                        } else if (tracker.matches("endpoint_control/send_software_inventory")) {
                            sendSoftwareInventory = text;
                        } else if (tracker.matches("endpoint_control/invalid_cert_action")) {
                            // An action string that Endpoint cannot map returns -1 and leaves the
                            // current setting unchanged. This value is applied immediately, not in
                            // applyConfig.
                            int action = Endpoint.stringToInvalidCertAction(text);
                            if (action != (-1)) Endpoint.setInvalidCertActionSetting(action);
                        } else if (tracker.matches("endpoint_control/auto_start")) {
                            autoStart = text;
                        } else if (tracker.matches("system/start_type")) {
                            startType = text;
                        } else if (tracker.matches("system/log_settings/remote_logging/log_upload_enabled")) {
                            logUploadEnabled = text;
                        } else if (tracker.matches("system/log_settings/remote_logging/log_upload_ssl_enabled")) {
                            logUploadSslEnabled = text;
                        } else if (tracker.matches("system/log_settings/remote_logging/log_upload_server")) {
                            logUploadServer = text;
                        } else if (tracker.matches("system/log_settings/remote_logging/log_upload_freq_minutes")) {
                            logUploadFreqMinutes = text;
                        } else if (tracker.matches("system/log_settings/remote_logging/log_generation_timeout_secs")) {
                            logGenerationTimeoutSecs = text;
                        } else if (tracker.matches("system/certificates/ca/certificate")) {
                            caCertificates.add(text);
                        } else if (tracker.matches("system/ui/show_host_tag")) {
                            showHostTag = text;
                        } else if (tracker.matches("system/ui/password")) {
                            disconnectPassword = text;
                        } else if (tracker.matches("system/update/use_legacy_fdn")) {
                            useLegacyFdn = text;
                        } else if (tracker.matches("system/update/restrict_services_to_regions")) {
                            // An empty region list is stored as "GLOBAL", which is also the
                            // field's initial value.
                            if (text.equals("")) {
                                text = "GLOBAL";
                            }
                            fdnRegion = text;
                        } else if (tracker.matches("webfilter/enable_filter")) {
                            webfilterEnabled = text;
                        } else if (tracker.matches("webfilter/current_profile")) {
                            currentWebfilterProfile = text;
                        } else if (tracker.matches("webfilter/profiles/profile/id")) {
                            webfilterProfileId = text;
                        } else if (appValues.isWebfilterProfileActive() && tracker.matches("webfilter/profiles/profile/categories/fortiguard/action_when_unavailable")) {
                            webfilterActionWhenUnavailable = text;
                        } else if (tracker.matches("webfilter/disable_when_managed")) {
                            webfilterDisabledWhenManaged = text;
                        } else if (tracker.matches("endpoint_control/disable_unregister")) {
                            disableUnregister = text;
                        } else if (tracker.matches("vpn/sslvpn/options/autoconnect_tunnel")) {
                            // ignore this option
                        } else if (tracker.matches("vpn/sslvpn/options/disallow_invalid_server_certificate")) {
                            int disable_unknown = StringUtils.parseIntOr(0, text);
                            boolean disable_unknown_bool = disable_unknown != 0;
                            if (!TextUtils.isEmpty(text)) {
                                // This is written to preferences during parsing. Nonzero stores
                                // "y", and zero stores null, which removes the key.
                                setDisallowInvalidCert(disable_unknown_bool);
                            }
                        } else if (tracker.matches("vpn/sslvpn/options/warn_invalid_server_certificate")) {
                            int warn_invalid = StringUtils.parseIntOr(0, text);
                            boolean warn_invalid_bool = warn_invalid != 0;
                            if (!TextUtils.isEmpty(text)) {
                                // Here the top-level value replaces the flag outright, unlike the
                                // OR used for per-connection values.
                                warnInvalidServerCert = warn_invalid_bool;
                            }
                        } else if (tracker.matches("vpn/sslvpn/options/preferred_dtls_tunnel")) {
                            if( !TextUtils.isEmpty(text)) {
                                preferredDtlsTunnel = 1 == StringUtils.parseIntOr(0, text);
                            }
                        } else if (tracker.matches("vpn/options/disable_connect_disconnect")) {
                            vpnDisableConnectDisconnect = text;
                        } else if (tracker.matches("vpn/options/autoconnect_tunnel") && !vpnAutoConnectLocked) {
                            vpnAutoConnectTunnel = text;
                        } else if (tracker.matches("vpn/options/autoconnect_only_when_offnet") && !vpnAutoConnectLocked) {
                            vpnAutoConnectOnlyWhenOffnet = text;
                        } else if (tracker.matches("vpn/options/allow_personal_vpns")) {
                            vpnAllowPersonalVpns = text;
                        }
                        // Sandboxing
                        else if (tracker.matches("sandboxing/address")) {
                            sandboxingAddress = text;
                        } else if (tracker.matches("sandboxing/enabled")) {
                            sandboxingEnabled = text;
                        } else if (tracker.matches("sandboxing/type")) {
                            sandboxingType = text;
                        } else if (tracker.matches("sandboxing/max_size")) {
                            sandboxingMaxSize = text;
                        } else if (tracker.matches("sandboxing/remediation/action")) {
                            sandboxingRemediationAction = text;
                        } else if (tracker.matches("sandboxing/exceptions/exclude_files_and_folders")) {
                            sandboxingExcludeFilesAndFolders = text;
                        } else if (tracker.matches("sandboxing/exceptions/files/file")) {
                            sandboxingExceptionFiles.add(text);
                        } else if (tracker.matches("sandboxing/exceptions/folders/folder")) {
                            sandboxingExceptionFolders.add(text);
                        } else if (tracker.matches("sandboxing/inclusions/include_files_and_folders")) {
                            sandboxingIncludeFilesAndFolders = text;
                        } else if (tracker.matches("sandboxing/inclusions/files/file")) {
                            sandboxingInclusionFiles.add(text);
                        } else if (tracker.matches("sandboxing/inclusions/folders/folder")) {
                            sandboxingInclusionFolders.add(text);
                        } else if (tracker.matches("sandboxing/submit_by_extensions/custom_extensions")) {
                            sandboxingCustomExtensions = text;
                        }
                        // Antivirus
                        else if (tracker.matches("antivirus/enabled")) {
                            // An empty enabled element counts as "0" rather than being left unset.
                            antivirusEnabled = "0";
                            if (!TextUtils.isEmpty(text)) {
                                antivirusEnabled = text;
                            }
                        } else if (tracker.matches("antivirus/scheduled_scans/quick/enabled")) {
                            // The scan type comes from which enabled element appears, and its text
                            // is ignored. The last one seen wins, and a custom schedule is
                            // recorded as "full".
                            scheduledScanType = "quick";
                        } else if (tracker.matches("antivirus/scheduled_scans/quick/repeat")) {
                            scheduledScanRepeat = text;
                        } else if (tracker.matches("antivirus/scheduled_scans/quick/time")) {
                            scheduledScanTime = text;
                        } else if (tracker.matches("antivirus/scheduled_scans/quick/days") ||
                                tracker.matches("antivirus/scheduled_scans/quick/day_of_month")) {
                            scheduledScanDays = text;
                        } else if (tracker.matches("antivirus/scheduled_scans/full/enabled") ||
                                tracker.matches("antivirus/scheduled_scans/custom/enabled")) {
                            scheduledScanType = "full";
                        } else if (tracker.matches("antivirus/scheduled_scans/full/repeat") ||
                                tracker.matches("antivirus/scheduled_scans/custom/repeat")) {
                            scheduledScanRepeat = text;
                        } else if (tracker.matches("antivirus/scheduled_scans/full/time") ||
                                tracker.matches("antivirus/scheduled_scans/custom/time")) {
                            scheduledScanTime = text;
                        } else if (tracker.matches("antivirus/scheduled_scans/full/days") ||
                                tracker.matches("antivirus/scheduled_scans/custom/days") ||
                                tracker.matches("antivirus/scheduled_scans/full/day_of_month") ||
                                tracker.matches("antivirus/scheduled_scans/custom/day_of_month")) {
                            scheduledScanDays = text;
                        }
                        // CloudScan
                        else if (tracker.matches("cloudscan/enabled")) {
                            cloudScanEnabled = text;
                        } else if (tracker.matches("cloudscan/remediation/action")) {
                            // An empty remediation action falls back to "quarantine".
                            cloudScanRemediationAction = "quarantine";
                            if (!TextUtils.isEmpty(text)) {
                                cloudScanRemediationAction = text;
                            }
                        } else if (!tracker.matches("antivirus/cloudscan/submit_by_extensions/custom_extensions") &&
                                !tracker.matches("antivirus/cloudscan/submit_by_extensions/custom_extensions") &&
                                tracker.matches("cloudscan/submit_by_extensions/custom_extensions")) {
                            // Only the path directly under cloudscan sets the custom extension
                            // list.
                            cloudScanCustomExtensions = text;
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // After parsing, a partial configuration stores only tags and on-net rules and returns. A
        // full configuration goes through applyConfig instead.
        if (applyOnFinish) {
            if (partialConfiguration) {
                // Tags are joined with ';', for example ["1:a", "2:b"] gives "1:a;2:b". An empty
                // list leaves the stored list untouched.
                if (!ztnaTags.isEmpty()) {
                    ArrayList tags = ztnaTags;
                    StringBuilder b = new StringBuilder();
                    for (Iterator iter = tags.iterator(); iter.hasNext(); ) {
                        b.append((CharSequence) iter.next());
                        if (iter.hasNext()) {
                            b.append(";");
                        }
                    }
                    EndpointPreferences.setZtnaTagNameList(b.toString());
                }
                final OnnetCriteria onnet = this.onnetRules;
                // Rule preferences are written only when at least one criterion kind was
                // collected. Otherwise the stored rules and the maximum id stay as they were.
                if (!TextUtils.isEmpty(onnet.wifiSsid) || !TextUtils.isEmpty(onnet.ethernet) || !TextUtils.isEmpty(onnet.emsConnection) || !onnet.localIps.isEmpty() || !onnet.pingServers.isEmpty() || !onnet.publicIps.isEmpty() || !onnet.tunnelNames.isEmpty() || !onnet.gateways.isEmpty() || !onnet.dnsServers.isEmpty() || !onnet.dhcpServers.isEmpty()) {
                    final PreferenceRegistry c = PreferenceRegistry.profileStore;
                    SharedPreferences preferences = c.getPreferences();
                    synchronized (preferences) {
                        SharedPreferences.Editor edit = preferences.edit();
                        String wifi = onnet.wifiSsid;
                        // Each key is written only when its value is non-null and differs from the
                        // stored one. Kinds that were not collected keep their previous stored
                        // value.
                        if (wifi != null && !wifi.equals(preferences.getString(".onnet_rules_connection_media_wifi", null))) {
                            edit.putString(".onnet_rules_connection_media_wifi", wifi);
                        }
                        String ethernet = onnet.ethernet;
                        if (ethernet != null && !ethernet.equals(preferences.getString(".onnet_rules_connection_media_ethernet", null))) {
                            edit.putString(".onnet_rules_connection_media_ethernet", ethernet);
                        }
                        String emsConnection = onnet.emsConnection;
                        if (emsConnection != null && !emsConnection.equals(preferences.getString(".onnet_rules_ems_connection", null))) {
                            edit.putString(".onnet_rules_ems_connection", emsConnection);
                        }
                        if (!onnet.localIps.isEmpty()) {
                            // List criteria are stored as one newline-joined string and compared
                            // as a whole against the stored string.
                            String joined = PathStringHelpers.joinWithNewlines(onnet.localIps);
                            if (!joined.equals(preferences.getString(".onnet_rules_local_ip", null))) {
                                edit.putString(".onnet_rules_local_ip", joined);
                            }
                        }
                        if (!onnet.pingServers.isEmpty()) {
                            String joined = PathStringHelpers.joinWithNewlines(onnet.pingServers);
                            if (!joined.equals(preferences.getString(".onnet_rules_ping_server", null))) {
                                edit.putString(".onnet_rules_ping_server", joined);
                            }
                        }
                        if (!onnet.publicIps.isEmpty()) {
                            String joined = PathStringHelpers.joinWithNewlines(onnet.publicIps);
                            if (!joined.equals(preferences.getString(".onnet_rules_public_ip", null))) {
                                edit.putString(".onnet_rules_public_ip", joined);
                            }
                        }
                        if (!onnet.tunnelNames.isEmpty()) {
                            String joined = PathStringHelpers.joinWithNewlines(onnet.tunnelNames);
                            if (!joined.equals(preferences.getString(".onnet_rules_tunnel_name", null))) {
                                edit.putString(".onnet_rules_tunnel_name", joined);
                            }
                        }
                        if (!onnet.gateways.isEmpty()) {
                            String joined = PathStringHelpers.joinWithNewlines(onnet.gateways);
                            if (!joined.equals(preferences.getString(".onnet_rules_gateway", null))) {
                                edit.putString(".onnet_rules_gateway", joined);
                            }
                        }
                        if (!onnet.dnsServers.isEmpty()) {
                            String joined = PathStringHelpers.joinWithNewlines(onnet.dnsServers);
                            if (!joined.equals(preferences.getString(".onnet_rules_dns_server", null))) {
                                edit.putString(".onnet_rules_dns_server", joined);
                            }
                        }
                        if (!onnet.dhcpServers.isEmpty()) {
                            String joined = PathStringHelpers.joinWithNewlines(onnet.dhcpServers);
                            if (!joined.equals(preferences.getString(".onnet_rules_dhcp_server", null))) {
                                edit.putString(".onnet_rules_dhcp_server", joined);
                            }
                        }
                        edit.apply();
                    }
                    // The largest criterion id is written whenever any rules were stored.
                    final String str = maxCriterionId;
                    SharedPreferences maxIdPreferences = c.getPreferences();
                    synchronized (maxIdPreferences) {
                        SharedPreferences.Editor edit = maxIdPreferences.edit();
                        edit.putString(".onnet_rules_max_criterion_id", str);
                        edit.apply();
                    }

                    // A partial configuration never reaches applyConfig.
                    return;
                }
            } else {
                applyConfig(from_autoConnect);
            }
        }
    }

    /**
     * Pushes the top-level fields collected by parseConfig into the endpoint, web filter, logging,
     * certificate, sandbox and antivirus settings, in this order. It must run after parsing,
     * because absent elements leave fields null or at their initial values, and each step below
     * treats those as off or default.
     */
    public final void applyConfig(boolean from_autoConnect) {
        if (!TextUtils.isEmpty(notificationServerAddress)) {
            // The notification server is passed trimmed and lowercased, and the registration key
            // goes through toNativeValue.
            Endpoint.prefer(notificationServerAddress.trim().toLowerCase(Locale.ENGLISH),
                    null,
                    null,
                    toNativeValue(notificationRegistrationKey),
                    null);
        }
        // Only the exact text "1" enables the option, so a missing element turns it off.
        Endpoint.setSendSoftwareInventory("1".equals(sendSoftwareInventory));
        InstalledAppsReceiver recv = AlteRelApplication.appListReceiver;
        if (recv != null) {
            recv.refresh();
        }
        Endpoint.setAutoStartEnforced("1".equals(autoStart));
        if (startType != null) {
            String startTypeStr = startType.trim().toLowerCase(Locale.ENGLISH);
            // Only "auto" or "ondemand" change the start mode. Any other value leaves it as it is.
            if ("auto".equalsIgnoreCase(startTypeStr)) ProfileFinder.setAutoStart(true);
            else if ("ondemand".equalsIgnoreCase(startTypeStr)) ProfileFinder.setAutoStart(false);
        }
        Endpoint.setShowHostTag("1".equals(showHostTag));
        // The password text passes through toNativeValue. Its initial value is "", used when the
        // element is absent.
        Endpoint.setDisconnectPassword(toNativeValue(disconnectPassword));

        Endpoint.setUseLegacyFdn(useLegacyFdn.equals("1"));
        if (!TextUtils.isEmpty(webfilterActionWhenUnavailable)) {
            String actionWhenUnavailable = webfilterActionWhenUnavailable.trim();
            if (!TextUtils.isEmpty(actionWhenUnavailable)) {
                // "deny", ignoring case, stores "y" and sets the in-memory flag. Any other
                // non-blank action stores "n".
                String blockIfUnavailable = "deny".equalsIgnoreCase(actionWhenUnavailable) ? "y" : "n";
                SharedPreferences webFilterPreferences = PreferenceRegistry.instance.getPreferences();
                synchronized (webFilterPreferences) {
                    SharedPreferences.Editor edit = webFilterPreferences.edit();
                    edit.putString("webfilter.block_if_rating_unavailable", blockIfUnavailable);
                    edit.apply();
                }
                WebFilterSettings.blockIfRatingUnavailable = blockIfUnavailable.startsWith("y");
            }
        }
        Endpoint.setFdnRegion(fdnRegion);
        Endpoint.setVpnOptionDisableConnectDisconnect("1".equals(vpnDisableConnectDisconnect));
        Endpoint.setVpnOptionAllowPersonalVpns("1".equals(vpnAllowPersonalVpns));
        Endpoint.setVpnOptionAutoConnectTunnel(vpnAutoConnectTunnel);
        Endpoint.setVpnOptionAutoConnectOnlyWhenOffnet(vpnAutoConnectOnlyWhenOffnet.equals("1"));
        Endpoint.setSSLVPNPreferDTLSTunnel(preferredDtlsTunnel);
        boolean warnInvalid = warnInvalidServerCert;
        SharedPreferences envPreferences = AndroidEnv.preferences;
        synchronized (envPreferences) {
            SharedPreferences.Editor edit = envPreferences.edit();
            // The warning flag combines the top-level option with any per-connection value OR-ed
            // in during parsing.
            edit.putString("ssl.warn.invalid.cert", warnInvalid ? "y" : "n");
            edit.apply();
        }

        int logUploadEnabledAsInt = 0;
        if (!TextUtils.isEmpty(logUploadEnabled)) {
            logUploadEnabledAsInt = StringUtils.parseIntOr(0, logUploadEnabled.trim());
        }
        // Absent values default to upload off and SSL on. Present values that do not parse become
        // 0. For example, an absent SSL element gives 1, while "yes" gives 0.
        int logUploadSslEnabledAsInt = 1;
        if (!TextUtils.isEmpty(logUploadSslEnabled)) {
            logUploadSslEnabledAsInt = StringUtils.parseIntOr(0, logUploadSslEnabled.trim());
        }
        String logUploadServerAsString = null;
        if (!TextUtils.isEmpty(logUploadServer)) {
            logUploadServerAsString = logUploadServer.trim();
        }
        int logUploadFreqMinutesAsInt = 0;
        if (!TextUtils.isEmpty(logUploadFreqMinutes)) {
            logUploadFreqMinutesAsInt = StringUtils.parseIntOr(0, logUploadFreqMinutes.trim());
        }
        int logGenerationTimeoutSecsAsInt = 0;
        if (!TextUtils.isEmpty(logGenerationTimeoutSecs)) {
            logGenerationTimeoutSecsAsInt = StringUtils.parseIntOr(0, logGenerationTimeoutSecs.trim());
        }
        // Upload is enabled only when it is switched on and a server is given. Otherwise logging
        // is reset to an empty server with upload off.
        if (logUploadEnabledAsInt != 0 && !TextUtils.isEmpty(logUploadServerAsString)) {
            Endpoint.setFortiAnalizerLogging(logUploadServerAsString, true, (logUploadSslEnabledAsInt != 0), logUploadFreqMinutesAsInt, 0, logGenerationTimeoutSecsAsInt);
        } else {
            Endpoint.setFortiAnalizerLogging("", false, true, 0, 0, 0);
        }
        // A nonzero value is normalized to "1" unless the call comes from auto-connect. In that
        // case the raw text is kept, and it is applied below either way.
        if (!TextUtils.isEmpty(webfilterDisabledWhenManaged) && StringUtils.parseIntOr(0, webfilterDisabledWhenManaged.trim()) != 0 && !from_autoConnect) {
            webfilterDisabledWhenManaged = "1";
        }
        if (!TextUtils.isEmpty(disableUnregister)) {
            setDisableUnregister(StringUtils.parseIntOr(0, disableUnregister.trim()) != 0);
        }
        boolean wfUpdated = false;
        if (!TextUtils.isEmpty(webfilterDisabledWhenManaged)) {
            WebFilter.setDisabledWhenManagedByImport(StringUtils.parseIntOr(0, webfilterDisabledWhenManaged.trim()) != 0);
            wfUpdated = true;
        }
        // The enabled flag is applied only on a licensed endpoint. Otherwise it does not count
        // toward wfUpdated.
        if (!TextUtils.isEmpty(webfilterEnabled)) {
            int wfEnabledAsInt = StringUtils.parseIntOr(0, webfilterEnabled.trim());
            if (Endpoint.isLicensed()) {
                WebFilter.setDisabledByImport(wfEnabledAsInt == 0);
                wfUpdated = true;
            }
        }

        // The certificates are always overwritten: joined with '|', or set to "" when the
        // configuration lists none.
        if (!caCertificates.isEmpty()) {
            String certs = TextUtils.join("|", caCertificates);
            SharedPreferences preferences = EndpointPreferences.preferences();
            synchronized (preferences) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("ca_certs", certs);
                edit.apply();
            }
        } else {
            SharedPreferences preferences = EndpointPreferences.preferences();
            synchronized (preferences) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("ca_certs", "");
                edit.apply();
            }
        }
        // The restart is requested only when a web filter flag was applied above.
        if (wfUpdated) {
            AppServices.restartIfIdle(true);
        }
        // Sandbox settings are rebuilt only when the configuration has sandboxing/enabled. Each
        // other element that is absent falls back to the defaults profile.
        if (sandboxingEnabled != null) {
            AbstractApplication app = AndroidEnv.app;
            final SandboxProfileStore sandboxProfileStore = new SandboxProfileStore(app);
            final SandboxProfile existingProfile = sandboxProfileStore.loadProfile();
            // The upload-over-Wi-Fi-only choice is carried over from the stored profile, not taken
            // from the configuration.
            String localSetting = existingProfile.uploadOverWifiOnly ? "1" : "0";
            SandboxProfile defaults = new SandboxProfile(null, false, null, 0L, false, null, null, null, null, 511, null);
            Set customExtensions = null;
            if (sandboxingCustomExtensions != null) {
                // Extensions are split on commas. For example, "exe,dll" gives {exe, dll}.
                customExtensions = CollectionsKt.toSet(StringsKt.split(sandboxingCustomExtensions, new char[]{','}, false, 0));
            }
            String address = sandboxingAddress == null ? defaults.address : sandboxingAddress;
            boolean enabled = sandboxingEnabled != null ? sandboxingEnabled.equals("1") : defaults.enabled;
            // Only a type equal to Cloud's value selects cloud. Anything else, including null,
            // selects appliance.
            ConnectionType type = !Objects.equals(sandboxingType, ConnectionType.Cloud.value) ? ConnectionType.Appliance : ConnectionType.Cloud;
            long maxSize;
            Long parsedMaxSize;
            // A maximum size that is not numeric falls back to the default size.
            if (sandboxingMaxSize != null && (parsedMaxSize = StringsKt.toLongOrNull(sandboxingMaxSize)) != null) {
                maxSize = parsedMaxSize;
            } else {
                maxSize = defaults.maxSize;
            }
            boolean keepLocalSetting = localSetting.equals("1");
            // Only an action equal to Alert's value alerts. Anything else, including null,
            // quarantines.
            HistoryModel.EntryKind remediationAction = !Objects.equals(sandboxingRemediationAction, HistoryModel.EntryKind.Alert.value)
                    ? HistoryModel.EntryKind.Quarantine : HistoryModel.EntryKind.Alert;
            HistoryModel remediation = new HistoryModel(remediationAction, HistoryModel.Status.Allow);
            boolean excludeEnabled = sandboxingExcludeFilesAndFolders != null ? sandboxingExcludeFilesAndFolders.equals("1") : defaults.exceptions.excludeFilesAndFolders;
            // The exception and inclusion sets collected during parsing are passed as they are.
            SandboxExceptions exceptions = new SandboxExceptions(excludeEnabled, sandboxingExceptionFolders, sandboxingExceptionFiles);
            boolean includeEnabled = sandboxingIncludeFilesAndFolders != null ? sandboxingIncludeFilesAndFolders.equals("1") : defaults.inclusions.includeFilesAndFolders;
            SandboxInclusions inclusions = new SandboxInclusions(includeEnabled, sandboxingInclusionFolders, sandboxingInclusionFiles);
            // An empty or absent custom list keeps the default submit extensions.
            Set submitExtensions = customExtensions == null || customExtensions.isEmpty() ? defaults.submitByExtensions.submitExtensions : customExtensions;
            ExtensionRules extensionSet = new ExtensionRules(submitExtensions, null, null, 6, null);

            sandboxProfileStore.saveProfile(new SandboxProfile(address, enabled, type, maxSize, keepLocalSetting,
                    remediation, exceptions, inclusions, extensionSet));
        }

        AbstractApplication avContext = AndroidEnv.app;
        ScanConfigLoader avProfileStore = new ScanConfigLoader(avContext);
        ScanConfig defaultAvProfile = new ScanConfig(false, null, null, null, null, null, false, null, 255, null);
        Set cloudScanExtensions = null;
        if (cloudScanCustomExtensions != null) {
            cloudScanExtensions = CollectionsKt.toSet(StringsKt.split(cloudScanCustomExtensions, new char[]{','}, false, 0));
        }
        // Antivirus is on only for the exact text "1". When the element is absent, the default
        // profile's value is used.
        boolean avEnabled = antivirusEnabled != null ? antivirusEnabled.equals("1") : defaultAvProfile.enabled;
        AlertKind virusFoundAction = !Objects.equals(cloudScanRemediationAction, AlertKind.Alert.value) ? AlertKind.Quarantine : AlertKind.Alert;
        // The scan type resolves to Quick or Custom on an exact match, and to Full otherwise,
        // including when no schedule was configured.
        ScanType scanType = ScanType.Quick;
        if (!Objects.equals(scheduledScanType, scanType.value)) {
            scanType = ScanType.Custom;
            if (!Objects.equals(scheduledScanType, scanType.value)) {
                scanType = ScanType.Full;
            }
        }
        // Likewise, the schedule resolves to Weekly or Monthly on an exact match, and to Daily
        // otherwise.
        ScanScheduleType scheduleType = ScanScheduleType.Weekly;
        if (!Objects.equals(scheduledScanRepeat, scheduleType.value)) {
            scheduleType = ScanScheduleType.Monthly;
            if (!Objects.equals(scheduledScanRepeat, scheduleType.value)) {
                scheduleType = ScanScheduleType.Daily;
            }
        }
        // String.valueOf turns a null time or day into the text "null".
        String scanTime = String.valueOf(scheduledScanTime);
        String scanDay = String.valueOf(scheduledScanDays);
        boolean cloudEnabled = cloudScanEnabled != null ? cloudScanEnabled.equals("1") : defaultAvProfile.cloudScanEnabled;
        ExtensionRules defaultCloudScanExtensions = defaultAvProfile.cloudScanExtensions;
        Set extensionList;
        // The configured list is removed from the default extensions, keeping the default order.
        // For example, defaults {exe, dll, zip} with configured {zip} give {exe, dll}.
        if (cloudScanExtensions != null && !cloudScanExtensions.isEmpty()) {
            // default extensions without the configured custom ones
            Set allExtensions = defaultCloudScanExtensions.defaultExtensions;
            Collection removed;
            if (cloudScanExtensions instanceof Collection) {
                removed = cloudScanExtensions;
            } else {
                removed = CollectionsKt.toList(cloudScanExtensions);
            }
            if (removed.isEmpty()) {
                extensionList = CollectionsKt.toSet(allExtensions);
            } else {
                LinkedHashSet remaining;
                if (removed instanceof Set) {
                    remaining = new LinkedHashSet();
                    for (Object extension : allExtensions) {
                        if (!removed.contains(extension)) {
                            remaining.add(extension);
                        }
                    }
                } else {
                    remaining = new LinkedHashSet(allExtensions);
                    remaining.removeAll(removed);
                }
                extensionList = remaining;
            }
        } else {
            // Without configured extensions, the default custom list is used.
            extensionList = defaultCloudScanExtensions.customExtensions;
        }
        ExtensionRules cloudScanSet = new ExtensionRules(null, extensionList, null, 5, null);
        ScanConfig avProfile = new ScanConfig(avEnabled, virusFoundAction, scanType, scheduleType, scanTime, scanDay, cloudEnabled, cloudScanSet);
        // The antivirus profile is written with a single apply, so all keys are saved together.
        SharedPreferences.Editor editor = avProfileStore.prefs.edit();
        editor.putBoolean("av_profile_enabled", avProfile.enabled);
        editor.putString("av_profile_on_virus_found_action", avProfile.onVirusFoundAction.value);
        editor.putString("av_profile_scan_type", avProfile.scanType.value);
        editor.putString("av_profile_scan_schedule_type", avProfile.scanScheduleType.value);
        editor.putString("av_profile_scan_time", avProfile.scanTime);
        editor.putString("av_profile_scan_day", avProfile.scanDay);
        editor.putBoolean("av_profile_cloud_scan_enabled", avProfile.cloudScanEnabled);
        editor.putStringSet("av_profile_cloud_scan_custom_extension_list", avProfile.cloudScanExtensions.customExtensions);
        editor.apply();

        //start scheduler for antivirus
        final AbstractApplication context = AndroidEnv.app;
        final Intent intent = new Intent(context, BroadcastAvSchedulerReceiver.class);
        intent.setAction("com.fendalor.ACTION_SCAN");
        // FLAG_NO_CREATE returns only an existing matching broadcast, which requires the same
        // receiver, action and request code 1001. Cancelling it and its alarm removes the old
        // schedule before a new one is created from the settings just saved.
        final PendingIntent broadcast = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (broadcast != null) {
            AndroidEnv.alarmManager.cancel(broadcast);
            broadcast.cancel();
        }
        AvScanScheduler.schedule();
    }

    /**
     * Fills blank profile properties from the stored defaults of the profile with the same title.
     * Keys that already have a value keep it, and a default that is empty is not copied. For the
     * server keys, the default is also written when the stored value already equals it. All
     * changes go out in one apply.
     */
    public final void mergeProfileDefaults(String[] propNames, Task config) {
        SharedPreferences sp = config.getPreferences();
        synchronized (sp) {
            String title = StringUtils.normalize(sp.getString("profile.title", ""));
            // No title, or no defaults stored under that title, leaves the preferences unchanged.
            Map defaults = !TextUtils.isEmpty(title) ? (Map) profileStore.get(title) : null;
            if (defaults != null) {
                SharedPreferences.Editor editor = sp.edit();
                for (String name : propNames) {
                    if (TextUtils.isEmpty(sp.getString(name, null))) {
                        String mergedValue = defaults.get(name) != null ? defaults.get(name).toString() : null;
                        if (!TextUtils.isEmpty(mergedValue)) {
                            editor.putString(name, mergedValue);
                        }
                    }
                    if (name.equals("ssl.server") || name.equals("ipsec.server")) {
                        String vpnname = name.equals("ssl.server") ? "ssl.server" : "ipsec.server";
                        if (!TextUtils.isEmpty(defaults.get(vpnname) != null ? defaults.get(vpnname).toString() : null)) {
                            String mergedValue = defaults.get(vpnname) != null ? defaults.get(vpnname).toString() : null;
                            if (!TextUtils.isEmpty(mergedValue) && sp.getString(vpnname, null).equals(mergedValue)) {
                                editor.putString(name, mergedValue);
                            }
                        }
                    }
                }
                editor.apply();
            }
        }
    }

    public abstract void setDisableUnregister(boolean disableUnregister);

    /**
     * Trims the input (null is treated as "") and passes it to the native endpoint, mapping a null
     * result to "". When the native library is not loaded, the placeholder "N/A" is returned
     * instead.
     */
    public static String toNativeValue(String v) {
        return NativeLoader.loaded ? StringUtils.nullToEmpty(NativeEndpoint.on0292079(StringUtils.nullToEmpty(v).trim())) : "N/A";
    }

    /**
     * True stores "y". False stores null, which removes the key, so an unset key and false read
     * the same.
     */
    public static void setDisallowInvalidCert(boolean disable) {
        SharedPreferences sharedPreferences = EndpointPreferences.preferences();
        synchronized (sharedPreferences) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("ssl.disallow.invalid.cert", disable ? "y" : null);
            edit.apply();
        }
    }
}
