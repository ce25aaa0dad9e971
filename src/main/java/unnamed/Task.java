package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import f0.android.AndroidEnv;

/**
 * A tunnel profile: its name, its type and where it came from; every setting lives in the
 * profile's own SharedPreferences (named by its id), under keys of the type's prefix ("ssl." or
 * "ipsec.") and the common "profile." keys that ProfilePrefs reads. The password is stored
 * encrypted, as ProfileStore does.
 */
public abstract class Task implements PreferenceSource {
    public final String id;
    public String name;
    public final ConnectionStatus type;
    public final ConfigSourceType sourceType;
    public String description;

    /** The credentials of the current login: the typed ones and the ones asked before. */
    public String username;
    public String defaultUsername;
    public String previousUsername;
    public String previousPassword;

    public Task(String id, String name, ConnectionStatus type, ConfigSourceType sourceType) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.sourceType = sourceType;
    }

    public SharedPreferences getPreferences() {
        return AndroidEnv.app.getSharedPreferences(id, 0);
    }

    private String prefix() {
        return type == ConnectionStatus.SSL ? "ssl." : "ipsec.";
    }

    /** A setting of this profile's type, "" when unset. */
    public final String get(String key) {
        SharedPreferences sp = getPreferences();
        synchronized (sp) {
            return StringUtils.nullToEmpty(sp.getString(prefix() + key, null)).trim();
        }
    }

    public final void put(String key, String value) {
        SharedPreferences sp = getPreferences();
        synchronized (sp) {
            sp.edit().putString(prefix() + key, value).apply();
        }
    }

    public String getServer() {
        return get("server");
    }

    /** The server without a port ("host:port" or "host"). */
    public String getHost() {
        String server = getServer();
        int colon = server.lastIndexOf(':');
        return colon > 0 && server.indexOf(':') == colon ? server.substring(0, colon) : server;
    }

    /** The port setting, 0 when it is unset or not a number. */
    public int getPort() {
        try {
            return Integer.parseInt(get("port"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The server as the gateway is addressed: host[:port][/realm]. */
    public String getServerPort() {
        return getServer();
    }

    /** A tunnel with its own DNS servers resolves the server's host through them. */
    public boolean usesResolver() {
        return get("fqdn_resolution_consistency").startsWith("y");
    }

    /** The gateway's single sign-on start page, on the SAML port when one is set. */
    public String getUrl() {
        String host = ServerAddressParser.parseHost(getServer());
        String port = get("ike-saml-port");
        return "https://" + (TextUtils.isEmpty(port) ? host : host + ":" + port) + "/remote/saml/start";
    }

    /** The tunnel's DNS servers, separated by ';'. */
    public String getResolverConfig() {
        return get("edns_ip_list");
    }

    /** Further gateways, separated by ';'. */
    public String getServerList() {
        return get("serverlist");
    }

    /** The list's first gateway, "" when it holds none. */
    public String getFirstServer() {
        String first = "";
        for (String gateway : getServerList().split(";")) {
            first = TextUtils.isEmpty(first) ? gateway.trim() : first;
        }
        return first;
    }

    public void setServer(String server) {
        put("server", server);
    }

    public String getSavedUsername() {
        return get("user");
    }

    public String getSavedPassword() {
        return isSavePassword() ? getPassword() : "";
    }

    public String getUsername() {
        return username != null ? username : getDefaultUsername();
    }

    public void setUser(String user) {
        put("user", user);
    }

    public String getPassword() {
        String stored = get("resu_x");
        return TextUtils.isEmpty(stored) ? "" : AndroidEnv.encryptor.decrypt(stored);
    }

    public void setPassword(String password) {
        put("resu_x", TextUtils.isEmpty(password) ? "" : AndroidEnv.encryptor.encrypt(password));
    }

    /** The user name asked at the last login, else the saved one. */
    public String getDefaultUsername() {
        return !TextUtils.isEmpty(previousUsername) ? previousUsername : getSavedUsername();
    }

    /** The password asked at the last login, else the saved one. */
    public String getDefaultPassword() {
        return !TextUtils.isEmpty(previousPassword) ? previousPassword : getSavedPassword();
    }

    public boolean isSsoEnabled() {
        return get(type == ConnectionStatus.SSL ? "sso_enabled" : "sso-enabled").startsWith("y");
    }

    /** Credentials are asked only from a tunnel that does not log in through SSO. */
    public boolean supportsSso() {
        return !isSsoEnabled();
    }

    public boolean requiresUsername() {
        return TextUtils.isEmpty(getDefaultUsername());
    }

    public boolean requiresPassword() {
        return TextUtils.isEmpty(getDefaultPassword());
    }

    /** Asked unless the connect page's silent login (LoginCredentialsDialog.connect) has a user and a password to hand on. */
    public boolean requiresLogin() {
        return supportsSso() && (TextUtils.isEmpty(getUsername()) || TextUtils.isEmpty(getPassword()));
    }

    /** A tunnel that resolves its server through its own DNS servers does so before it connects. */
    public boolean isAsyncConnect() {
        return usesResolver();
    }

    /** A profile that logs in asynchronously connects through a VpnConnectTask. */
    public boolean needsConnectTask() {
        return this instanceof SpecialTask && ((SpecialTask) this).usesAsyncLogin();
    }

    public boolean isAlwaysUp() {
        return ProfilePrefs.isAlwaysUp(getPreferences());
    }

    public boolean isAutoConnect() {
        return supportsAutoConnect() && ProfilePrefs.isAutoConnect(getPreferences());
    }

    public boolean isSavePassword() {
        return ProfilePrefs.isSavePassword(getPreferences());
    }

    /** The options the gateway forces on this profile (ProfilePrefs.loadProfileFlags). */
    public NetworkFlags getOptions() {
        return ProfilePrefs.loadProfileFlags(getPreferences());
    }

    /**
     * The connect page offers an option unless the options force it off or the profile's
     * "profile.show." setting hides it.
     */
    public boolean canSavePassword(NetworkFlags options) {
        return options.savePassword != Boolean.FALSE && shows("savePassword");
    }

    /** Always-up also needs the password saved, as ProfilePrefs.isAlwaysUp reads it. */
    public boolean canAlwaysUp(NetworkFlags options) {
        return options.alwaysUp != Boolean.FALSE && options.savePassword != Boolean.FALSE && shows("alwaysUp");
    }

    public boolean canAutoConnect(NetworkFlags options) {
        return supportsAutoConnect() && options.autoConnect != Boolean.FALSE && shows("autoConnect");
    }

    private boolean shows(String option) {
        SharedPreferences sp = getPreferences();
        synchronized (sp) {
            return !StringUtils.getTrimmedValue("profile.show." + option, sp.getAll()).startsWith("n");
        }
    }

    /** The connect page's "save password": the login keeps the password it submits. */
    public boolean savesCredentials() {
        return isSavePassword();
    }

    /** Profiles that an administrator handed in (MDM, the registered corporate endpoint). */
    public boolean isEditable() {
        return sourceType != ConfigSourceType.MDM && sourceType != ConfigSourceType.CORPORATE;
    }

    public boolean isUnrestricted() {
        return isEditable();
    }

    public boolean isPersistent() {
        return !isEditable();
    }

    public boolean needsRestart() {
        return false;
    }

    public boolean usesCertificate() {
        return type == ConnectionStatus.SSL ? !TextUtils.isEmpty(get("cert.path")) : get("auth").startsWith("cert");
    }

    public String getCertificate() {
        return get(type == ConnectionStatus.SSL ? "cert.path" : "cert");
    }

    /** Where the client certificate comes from: "keychain" or "filesystem" (the default, "" unset). */
    public String getAuthMethod() {
        return get("cert.source");
    }

    public boolean hasCertificate() {
        return !TextUtils.isEmpty(getCertificate());
    }

    public boolean isConnected() {
        synchronized (AppServices.lock) {
            return AppServices.currentConnection.profile == this;
        }
    }

    /** Stores the name and type beside the settings. */
    public void save() {
        SharedPreferences sp = getPreferences();
        synchronized (sp) {
            sp.edit().putString("profile.title", name).putString("profile.type", type.tag).apply();
        }
    }

    /**
     * Makes the thread of this profile's tunnel (VpnTunnelController.startVpnThread); null when
     * the profile runs none. SpecialTask gives SslTunnelConfig.
     */
    public VpnThreadFactory getFactory() {
        return null;
    }

    /**
     * The gateway gets the endpoint's serial number and tenant only when it is licensed
     * (SslTunnelConfig): no profile is exempt.
     */
    public boolean requiresLicense() {
        return true;
    }

    /** Nothing in the code sets a quiet profile: a tunnel always tells when it is up. */
    public boolean isQuietMode() {
        return false;
    }

    public boolean isSslCapable() {
        return type == ConnectionStatus.SSL;
    }

    public int getIconRes() {
        return DrawableResIds.ic_vpn;
    }

    public boolean supportsRemote() {
        return true;
    }

    public boolean supportsAutoConnect() {
        return true;
    }

    public boolean isAvailableFor(ProtocolFlags flags) {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Task && ((Task) o).id.equals(id) && ((Task) o).type == type;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
