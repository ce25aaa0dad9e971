package unnamed;

/**
 * An IPsec tunnel's XAuth settings page. It shows the selected tunnel's profile.
 */
public final class IpsecXauthSettingsFragment extends ProfilePreferenceFragment {
    @Override
    public final int getPreferenceResId() {
        return XmlResources.profile_ipsec_preferences_xauth;
    }
}
