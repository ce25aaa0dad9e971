package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import f0.android.AndroidEnv;

/**
 * The IPsec tunnel profile; its settings are the "ipsec." keys of ProfileSettings.
 */
public class IpsecProfile extends Task {
    public static final ConnectionStatus TYPE = ConnectionStatus.IPSEC;

    public IpsecProfile(String id, String name, ConfigSourceType sourceType) {
        super(id, name, TYPE, sourceType);
    }

    /** An IKEv2 tunnel (IKE version "2"), where EAP takes the place of XAuth. */
    public boolean isEapEnabled() {
        return "2".equals(get("ike-version"));
    }

    /** Only an IKEv2 tunnel is built as the platform's IKEv2 profile (IkeProfileBuilder). */
    public boolean isConfigured() {
        return isEapEnabled();
    }

    /**
     * The server's host; without one (the settings pages edit only the gateway list), the list's
     * first gateway. Null when neither is set.
     */
    public String getServerAddress() {
        String host = TextUtils.isEmpty(getHost()) ? getFirstServer() : getHost();
        return TextUtils.isEmpty(host) ? null : host;
    }

    /** An SSO tunnel logs in through EAP with the device's serial number. */
    public boolean usesEap() {
        return isSsoEnabled();
    }

    /** Proposal i's cipher of phase 1 (IKE SA) or 2 (child SA), such as "aes", "aesgcm16" or "3des". */
    public String getEncryption(int i, int phase) {
        return get("ph" + phase + "-alg.encryp-" + i);
    }

    public String getKeyLength(int i, int phase) {
        return get("ph" + phase + "-alg.encryp-aes-key-len-" + i);
    }

    public String getIntegrity(int i, int phase) {
        return get("ph" + phase + "-alg.authen-" + i);
    }

    public boolean hasDhGroup(int phase, int group) {
        return get("ph" + phase + "-dh." + group).startsWith("y");
    }

    /**
     * Registers a new IPsec tunnel with the settings of a configuration document; null when the
     * registry refuses the name (empty or taken). Proposals read "encryption|authentication",
     * DH groups are numbers in one text ("14|5"); empty values are not written.
     */
    public static IpsecProfile saveIpsecProfile(String name, String server, String serverList, String address, String netmask, boolean preSharedKey, String psk, String localId, boolean aggressive, String ikeVersion, boolean localLan, boolean promptCertificate, boolean sso, String samlPort,
            String ph1a, String ph1b, String ph1c, String ph1d, String ph1Dh, boolean xauth, String xauthUser, String xauthPassword, String ph2a, String ph2b, String ph2c, String ph2d, String ph2Dh, String vipClass, String vipAddr, String vipMask, String dns, ConfigSourceType source) {
        Bundle b = new Bundle();
        b.putString("ipsec.server", server);
        b.putString("ipsec.serverlist", serverList);
        b.putString("ipsec.dst-addr", address);
        b.putString("ipsec.dst-mask", netmask);
        b.putString("ipsec.auth", preSharedKey ? "psk" : "cert");
        b.putString("ipsec.psk_x", psk);
        b.putString("ipsec.local-id", localId);
        b.putString("ipsec.aggressive", aggressive ? "y" : "n");
        b.putString("ipsec.ike-version", ikeVersion);
        b.putString("ipsec.local-lan", localLan ? "y" : "n");
        b.putString("ipsec.cert.prompt", promptCertificate ? "y" : "n");
        b.putString("ipsec.sso-enabled", sso ? "y" : "n");
        b.putString("ipsec.ike-saml-port", samlPort);
        b.putString("ipsec.xauth", xauth ? "y" : "n");
        b.putString("ipsec.user", xauthUser);
        b.putString("ipsec.resu_x", xauthPassword);
        b.putString("ipsec.vip-class", vipClass);
        b.putString("ipsec.src-addr", vipAddr);
        b.putString("ipsec.src-mask", vipMask);
        b.putString("ipsec.dns-addr", dns);
        String[][] proposals = {{"ph1", ph1a, ph1b, ph1c, ph1d, ph1Dh}, {"ph2", ph2a, ph2b, ph2c, ph2d, ph2Dh}};
        for (String[] phase : proposals) {
            for (int i = 1; i <= 4; i++) {
                String[] pair = StringUtils.nullToEmpty(phase[i]).toLowerCase(Locale.ENGLISH).split("\\|", 2);
                b.putString("ipsec." + phase[0] + "-alg.encryp-" + i, pair[0]);
                b.putString("ipsec." + phase[0] + "-alg.authen-" + i, pair.length > 1 ? pair[1] : "");
            }
            List<String> groups = Arrays.asList(StringUtils.nullToEmpty(phase[5]).split("[^0-9]+"));
            for (String group : new String[] {"1", "2", "5", "14", "15", "16", "31"}) {
                b.putString("ipsec." + phase[0] + "-dh." + group, groups.contains(group) ? "y" : "n");
            }
        }
        IpsecProfile task = (IpsecProfile) ProfileRegistry.create(name, IpsecProfile.TYPE.tag, source);
        if (task != null) {
            SharedPreferences prefs = task.getPreferences();
            synchronized (prefs) {
                SharedPreferences.Editor ed = prefs.edit();
                for (String key : b.keySet()) {
                    String value = StringUtils.normalize(b.getString(key));
                    if (!TextUtils.isEmpty(value)) {
                        ed.putString(key, ProfilePrefs.containsValue(key, ProfileSettings.OPTIONS) ? AndroidEnv.encryptor.encrypt(value) : value);
                    }
                }
                ed.apply();
            }
        }
        return task;
    }

    public void setServerList(String serverList) {
        put("serverlist", serverList);
    }
}
