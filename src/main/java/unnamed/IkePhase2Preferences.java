/*
 * Phase 2 settings screen for an IPsec VPN profile, with four encryption and authentication
 * proposals and a set of Diffie-Hellman groups. onCreate maps each preference key to a handler in
 * the inherited handlers map, giving each proposal's encryption key an IkeVersionWatcher that is
 * told the matching key-length and authentication keys. onCreateView then reads the profile's IKE
 * version and adjusts which groups and key-length fields are shown and, for IKEv2, which entry
 * lists the encryption and authentication fields offer.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class IkePhase2Preferences extends VpnPreferenceFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each proposal n uses the keys encryp-n, encryp-aes-key-len-n and authen-n; the watcher
        // gets all three, in that order, and is registered under the encryption key.
        VpnPreferenceFragment.IkeVersionWatcher ewatcher1 = new VpnPreferenceFragment.IkeVersionWatcher("ipsec.ph2-alg.encryp-1", "ipsec.ph2-alg.encryp-aes-key-len-1", "ipsec.ph2-alg.authen-1");
        handlers.put("ipsec.ph2-alg.encryp-1", ewatcher1);
        // The key-length and authentication fields get a DefaultPreferenceHandler; a later put for
        // the same key would replace the earlier handler.
        handlers.put("ipsec.ph2-alg.encryp-aes-key-len-1", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph2-alg.authen-1", new DefaultPreferenceHandler());

        VpnPreferenceFragment.IkeVersionWatcher ewatcher2 = new VpnPreferenceFragment.IkeVersionWatcher("ipsec.ph2-alg.encryp-2", "ipsec.ph2-alg.encryp-aes-key-len-2", "ipsec.ph2-alg.authen-2");
        handlers.put("ipsec.ph2-alg.encryp-2", ewatcher2);
        handlers.put("ipsec.ph2-alg.encryp-aes-key-len-2", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph2-alg.authen-2", new DefaultPreferenceHandler());

        VpnPreferenceFragment.IkeVersionWatcher ewatcher3 = new VpnPreferenceFragment.IkeVersionWatcher("ipsec.ph2-alg.encryp-3", "ipsec.ph2-alg.encryp-aes-key-len-3", "ipsec.ph2-alg.authen-3");
        handlers.put("ipsec.ph2-alg.encryp-3", ewatcher3);
        handlers.put("ipsec.ph2-alg.encryp-aes-key-len-3", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph2-alg.authen-3", new DefaultPreferenceHandler());

        VpnPreferenceFragment.IkeVersionWatcher ewatcher4 = new VpnPreferenceFragment.IkeVersionWatcher("ipsec.ph2-alg.encryp-4", "ipsec.ph2-alg.encryp-aes-key-len-4", "ipsec.ph2-alg.authen-4");
        handlers.put("ipsec.ph2-alg.encryp-4", ewatcher4);
        handlers.put("ipsec.ph2-alg.encryp-aes-key-len-4", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph2-alg.authen-4", new DefaultPreferenceHandler());

        // The groups' visibility is set in onCreateView.
        handlers.put("ipsec.ph2-dh.1", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph2-dh.2", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph2-dh.5", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph2-dh.14", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph2-dh.15", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph2-dh.16", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph2-dh.31", new DefaultPreferenceHandler());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The version is read from the profile preferences each time the view is created.
        String version = ProfilePrefs.getProfileString(prefs, "ipsec.ike-version");
        // Only the exact string "2" counts as IKEv2; null, "1" or any other value keeps the IKEv1
        // layout.
        boolean ikev2 = "2".equals(version);
        // Group 1 is shown only under IKEv1 and groups 15, 16 and 31 only under IKEv2; groups 2, 5
        // and 14 are not touched here and keep their default visibility.
        setVisibleByKey("ipsec.ph2-dh.1", !ikev2);
        setVisibleByKey("ipsec.ph2-dh.15", ikev2);
        setVisibleByKey("ipsec.ph2-dh.16", ikev2);
        setVisibleByKey("ipsec.ph2-dh.31", ikev2);
        // A key-length field shows only when its proposal's encryption uses AES and the profile is
        // IKEv2, so with IKEv1 all four stay hidden.
        setVisibleByKey("ipsec.ph2-alg.encryp-aes-key-len-1", usesAes("ipsec.ph2-alg.encryp-1") && ikev2);
        setVisibleByKey("ipsec.ph2-alg.encryp-aes-key-len-2", usesAes("ipsec.ph2-alg.encryp-2") && ikev2);
        setVisibleByKey("ipsec.ph2-alg.encryp-aes-key-len-3", usesAes("ipsec.ph2-alg.encryp-3") && ikev2);
        setVisibleByKey("ipsec.ph2-alg.encryp-aes-key-len-4", usesAes("ipsec.ph2-alg.encryp-4") && ikev2);
        // Under IKEv1 no list is replaced, so the fields keep the entries from the XML resource.
        if (ikev2) {
            // Each setListEntries call passes an entries array for display and a values array for
            // storage, with false as the last argument.
            setListEntries("ipsec.ph2-alg.encryp-1", ArrayResIds.ipsec_prefs_ikev2_encrypt_entries, ArrayResIds.ipsec_prefs_ikev2_encrypt_values, false);
            setListEntries("ipsec.ph2-alg.encryp-2", ArrayResIds.ipsec_prefs_ikev2_encrypt_entries, ArrayResIds.ipsec_prefs_ikev2_encrypt_values, false);
            setListEntries("ipsec.ph2-alg.encryp-3", ArrayResIds.ipsec_prefs_ikev2_encrypt_entries, ArrayResIds.ipsec_prefs_ikev2_encrypt_values, false);
            setListEntries("ipsec.ph2-alg.encryp-4", ArrayResIds.ipsec_prefs_ikev2_encrypt_entries, ArrayResIds.ipsec_prefs_ikev2_encrypt_values, false);

            // Each authentication list follows its own proposal's cipher: AES-GCM selects the PRF
            // entries, any other cipher the IKEv2 authentication entries. For example encryp-2 set
            // to AES-GCM and encryp-3 not gives authen-2 the PRF list and authen-3 the
            // authentication list.
            boolean usesAesGcm = usesAesGcm("ipsec.ph2-alg.encryp-1");
            setListEntries("ipsec.ph2-alg.authen-1",
                    usesAesGcm ? ArrayResIds.ipsec_prefs_ikev2_prf_entries : ArrayResIds.ipsec_prefs_ikev2_authen_entries,
                    usesAesGcm ? ArrayResIds.ipsec_prefs_ikev2_prf_values : ArrayResIds.ipsec_prefs_ikev2_authen_values, false);
            usesAesGcm = usesAesGcm("ipsec.ph2-alg.encryp-2");
            setListEntries("ipsec.ph2-alg.authen-2",
                    usesAesGcm ? ArrayResIds.ipsec_prefs_ikev2_prf_entries : ArrayResIds.ipsec_prefs_ikev2_authen_entries,
                    usesAesGcm ? ArrayResIds.ipsec_prefs_ikev2_prf_values : ArrayResIds.ipsec_prefs_ikev2_authen_values, false);
            usesAesGcm = usesAesGcm("ipsec.ph2-alg.encryp-3");
            setListEntries("ipsec.ph2-alg.authen-3",
                    usesAesGcm ? ArrayResIds.ipsec_prefs_ikev2_prf_entries : ArrayResIds.ipsec_prefs_ikev2_authen_entries,
                    usesAesGcm ? ArrayResIds.ipsec_prefs_ikev2_prf_values : ArrayResIds.ipsec_prefs_ikev2_authen_values, false);
            usesAesGcm = usesAesGcm("ipsec.ph2-alg.encryp-4");
            setListEntries("ipsec.ph2-alg.authen-4",
                    usesAesGcm ? ArrayResIds.ipsec_prefs_ikev2_prf_entries : ArrayResIds.ipsec_prefs_ikev2_authen_entries,
                    usesAesGcm ? ArrayResIds.ipsec_prefs_ikev2_prf_values : ArrayResIds.ipsec_prefs_ikev2_authen_values, false);
        }

        return contentView;
    }

    /**
     * The base fragment loads its preferences from this XML resource.
     */
    @Override
    public final int getPreferenceResId()
    { return XmlResources.profile_ipsec_preferences_phase_2; }
}
