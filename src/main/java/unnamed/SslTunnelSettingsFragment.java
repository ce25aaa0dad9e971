package unnamed;

import android.os.Bundle;

import alterel.app.AppSettings;

/**
 * An SSL-VPN tunnel's settings page. It shows the selected tunnel's profile.
 */
public final class SslTunnelSettingsFragment extends ProfilePreferenceFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Task profile = AppSettings.applicationState.tunnel;
        setUp(XmlResources.profile_ssl_preferences, new String[0], profile, profile.id, profile.getPreferences());
    }
}
