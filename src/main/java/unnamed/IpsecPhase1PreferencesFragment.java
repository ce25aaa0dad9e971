/*
 * Preference screen for IKE phase 1 proposals: four numbered slots, each with an encryption list,
 * an AES key-length item and an authentication list, plus a set of DH group items. onCreate fills
 * the handlers map with one handler per key before any view exists. onCreateView then reads the
 * stored IKE version once and uses it to show or hide the DH groups and key-length items. In IKEv2
 * mode it also replaces the encryption and authentication list entries with IKEv2 sets. It reads
 * only the stored values at view creation, so the visibility set here holds until the view is
 * built again.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class IpsecPhase1PreferencesFragment extends VpnPreferenceFragment {

    @Override
    public final int getPreferenceResId() {
        // Resource id of the XML preference layout this screen loads.
        return XmlResources.profile_ipsec_preferences_phase_1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each encryption key gets an IkeVersionWatcher constructed with that key plus its slot's
        // key-length and authentication keys, the two items whose state onCreateView derives from
        // the encryption choice.
        handlers.put("ipsec.ph1-alg.encryp-1",
                new IkeVersionWatcher("ipsec.ph1-alg.encryp-1",
                        "ipsec.ph1-alg.encryp-aes-key-len-1", "ipsec.ph1-alg.authen-1"));
        handlers.put("ipsec.ph1-alg.encryp-aes-key-len-1", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph1-alg.authen-1", new DefaultPreferenceHandler());

        handlers.put("ipsec.ph1-alg.encryp-2",
                new IkeVersionWatcher("ipsec.ph1-alg.encryp-2",
                        "ipsec.ph1-alg.encryp-aes-key-len-2", "ipsec.ph1-alg.authen-2"));
        handlers.put("ipsec.ph1-alg.encryp-aes-key-len-2", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph1-alg.authen-2", new DefaultPreferenceHandler());

        handlers.put("ipsec.ph1-alg.encryp-3",
                new IkeVersionWatcher("ipsec.ph1-alg.encryp-3",
                        "ipsec.ph1-alg.encryp-aes-key-len-3", "ipsec.ph1-alg.authen-3"));
        handlers.put("ipsec.ph1-alg.encryp-aes-key-len-3", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph1-alg.authen-3", new DefaultPreferenceHandler());

        handlers.put("ipsec.ph1-alg.encryp-4",
                new IkeVersionWatcher("ipsec.ph1-alg.encryp-4",
                        "ipsec.ph1-alg.encryp-aes-key-len-4", "ipsec.ph1-alg.authen-4"));
        handlers.put("ipsec.ph1-alg.encryp-aes-key-len-4", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph1-alg.authen-4", new DefaultPreferenceHandler());

        // Which DH groups show is decided in onCreateView.
        handlers.put("ipsec.ph1-dh.1", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph1-dh.2", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph1-dh.5", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph1-dh.14", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph1-dh.15", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph1-dh.16", new DefaultPreferenceHandler());
        handlers.put("ipsec.ph1-dh.31", new DefaultPreferenceHandler());
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The superclass view is created first; the visibility and entry changes below are applied
        // only after that.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The constant comes first in the equals call, so a missing version value counts as not
        // IKEv2 rather than failing; only the exact string "2" turns v2 on.
        final boolean v2 = "2".equals(ProfilePrefs.getProfileString(prefs, "ipsec.ike-version"));

        // DH group 1 shows only outside IKEv2, and groups 15, 16 and 31 show only in IKEv2; groups
        // 2, 5 and 14 are not changed here.
        setVisibleByKey("ipsec.ph1-dh.1", !v2);
        setVisibleByKey("ipsec.ph1-dh.15", v2);
        setVisibleByKey("ipsec.ph1-dh.16", v2);
        setVisibleByKey("ipsec.ph1-dh.31", v2);

        // A slot's AES key length shows only when usesAes holds for that slot and v2 is set; for
        // example, an AES slot under IKEv1 keeps it hidden.
        setVisibleByKey("ipsec.ph1-alg.encryp-aes-key-len-1",
                usesAes("ipsec.ph1-alg.encryp-1") && v2);
        setVisibleByKey("ipsec.ph1-alg.encryp-aes-key-len-2",
                usesAes("ipsec.ph1-alg.encryp-2") && v2);
        setVisibleByKey("ipsec.ph1-alg.encryp-aes-key-len-3",
                usesAes("ipsec.ph1-alg.encryp-3") && v2);
        setVisibleByKey("ipsec.ph1-alg.encryp-aes-key-len-4",
                usesAes("ipsec.ph1-alg.encryp-4") && v2);

        // Outside IKEv2 the list entries stay as loaded from the XML layout; only IKEv2 swaps in
        // these encryption sets.
        if (v2) {
            setListEntries("ipsec.ph1-alg.encryp-1",
                    ArrayResIds.ipsec_prefs_ikev2_encrypt_entries,
                    ArrayResIds.ipsec_prefs_ikev2_encrypt_values, false);
            setListEntries("ipsec.ph1-alg.encryp-2",
                    ArrayResIds.ipsec_prefs_ikev2_encrypt_entries,
                    ArrayResIds.ipsec_prefs_ikev2_encrypt_values, false);
            setListEntries("ipsec.ph1-alg.encryp-3",
                    ArrayResIds.ipsec_prefs_ikev2_encrypt_entries,
                    ArrayResIds.ipsec_prefs_ikev2_encrypt_values, false);
            setListEntries("ipsec.ph1-alg.encryp-4",
                    ArrayResIds.ipsec_prefs_ikev2_encrypt_entries,
                    ArrayResIds.ipsec_prefs_ikev2_encrypt_values, false);

            // When usesAesGcm holds for a slot, its authentication list offers PRF entries
            // instead. AES-GCM is an AEAD cipher, so an IKEv2 proposal with it carries a PRF but
            // no separate integrity algorithm.
            final boolean prfAlg1 = usesAesGcm("ipsec.ph1-alg.encryp-1");
            setListEntries("ipsec.ph1-alg.authen-1",
                    prfAlg1 ? ArrayResIds.ipsec_prefs_ikev2_prf_entries :
                            ArrayResIds.ipsec_prefs_ikev2_authen_entries,
                    prfAlg1 ? ArrayResIds.ipsec_prefs_ikev2_prf_values :
                            ArrayResIds.ipsec_prefs_ikev2_authen_values, false);
            final boolean prfAlg2 = usesAesGcm("ipsec.ph1-alg.encryp-2");
            setListEntries("ipsec.ph1-alg.authen-2",
                    prfAlg2 ? ArrayResIds.ipsec_prefs_ikev2_prf_entries :
                            ArrayResIds.ipsec_prefs_ikev2_authen_entries,
                    prfAlg2 ? ArrayResIds.ipsec_prefs_ikev2_prf_values :
                            ArrayResIds.ipsec_prefs_ikev2_authen_values, false);
            final boolean prfAlg3 = usesAesGcm("ipsec.ph1-alg.encryp-3");
            setListEntries("ipsec.ph1-alg.authen-3",
                    prfAlg3 ? ArrayResIds.ipsec_prefs_ikev2_prf_entries :
                            ArrayResIds.ipsec_prefs_ikev2_authen_entries,
                    prfAlg3 ? ArrayResIds.ipsec_prefs_ikev2_prf_values :
                            ArrayResIds.ipsec_prefs_ikev2_authen_values, false);
            final boolean prfAlg4 = usesAesGcm("ipsec.ph1-alg.encryp-4");
            setListEntries("ipsec.ph1-alg.authen-4",
                    prfAlg4 ? ArrayResIds.ipsec_prefs_ikev2_prf_entries :
                            ArrayResIds.ipsec_prefs_ikev2_authen_entries,
                    prfAlg4 ? ArrayResIds.ipsec_prefs_ikev2_prf_values :
                            ArrayResIds.ipsec_prefs_ikev2_authen_values, false);
        }

        return rootView;
    }
}
