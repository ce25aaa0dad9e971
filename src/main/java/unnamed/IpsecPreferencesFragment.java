/*
 * Preference screen for IPsec profiles. It loads profile_ipsec_preferences and, once the base view
 * exists, adjusts the xauth and sso entries to match the profile's authentication mode.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

public final class IpsecPreferencesFragment extends ProfilePreferenceFragment {
    @Override
    public final int getPreferenceResId() {
        return XmlResources.profile_ipsec_preferences;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Task source = this.profile;
        // A profile of any other type keeps the screen exactly as inflated.
        if (source instanceof IpsecProfile) {
            IpsecProfile ipsecProfile = (IpsecProfile) source;
            // An EAP profile reuses the xauth entry with the EAP title and summary, and both
            // entries are shown only when SSO is enabled.
            if (ipsecProfile.usesEap()) {
                int title = StringResources.ipsec_prefs_eap_screen_title;
                int summary = StringResources.ipsec_prefs_eap_screen_summary;
                Preference preference = findPreferenceSafe("ipsec.prefs.xauth");
                if (preference != null) {
                    preference.setTitle(title);
                    // A value of -1 means no summary, which leaves the existing one in place.
                    if (summary != -1) {
                        preference.setSummary(summary);
                    }
                }
                setVisibleByKey("ipsec.prefs.xauth", ipsecProfile.isSsoEnabled());
                setVisibleByKey("ipsec.prefs.sso", ipsecProfile.isSsoEnabled());
                return view;
            } else {
                // A non-EAP profile never shows the SSO entry; the xauth entry keeps its
                // visibility.
                setVisibleByKey("ipsec.prefs.sso", false);
            }
        }
        return view;
    }
}
