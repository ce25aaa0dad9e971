package unnamed;

import android.os.Bundle;

import alterel.app.AppSettings;

/**
 * An IPsec tunnel's XAuth settings page. It shows the selected tunnel's profile.
 */
public final class IpsecXauthSettingsFragment extends ProfilePreferenceFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Task profile = AppSettings.applicationState.tunnel;
        setUp(XmlResources.profile_ipsec_preferences_xauth, new String[0], profile, profile.id, profile.getPreferences());
    }
}
