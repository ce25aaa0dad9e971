package unnamed;

/**
 * An SSL-VPN tunnel's settings page. It shows the selected tunnel's profile.
 */
public final class SslTunnelSettingsFragment extends ProfilePreferenceFragment {
    @Override
    public final int getPreferenceResId() {
        return XmlResources.profile_ssl_preferences;
    }
}
