package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

/**
 * Preference screen for IPsec profiles whose entries change when EAP is in use.
 */
public final class IpsecPreferencesFragment extends BasePreferenceFragment {
    @Override
    public final int getPreferenceResourceId() {
        return XmlResources.profile_ipsec_preferences;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        PreferenceSource source = this.preferenceSource;
        // Only IpsecProfile sources adjust entries; any other source gets the plain layout.
        if (source instanceof IpsecProfile) {
            IpsecProfile ipsecProfile = (IpsecProfile) source;
            if (ipsecProfile.isEapEnabled()) {
                int title = StringResources.ipsec_prefs_eap_screen_title;
                int summary = StringResources.ipsec_prefs_eap_screen_summary;
                // With EAP on, the xauth entry is retitled for EAP, and both xauth and sso are
                // shown only if SSO is enabled.
                Preference preference = findPreferenceByKey("ipsec.prefs.xauth");
                if (preference != null) {
                    preference.setTitle(title);
                    // A value of -1 would mean no summary, so setSummary is skipped in that case.
                    if (summary != -1) {
                        preference.setSummary(summary);
                    }
                }
                togglePreference("ipsec.prefs.xauth", ipsecProfile.isSsoEnabled());
                togglePreference("ipsec.prefs.sso", ipsecProfile.isSsoEnabled());
                return view;
            } else {
                // Without EAP the SSO entry is always turned off.
                togglePreference("ipsec.prefs.sso", false);
            }
        }
        return view;
    }
}
