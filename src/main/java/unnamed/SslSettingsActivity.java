package unnamed;

import android.os.Bundle;

import java.util.AbstractMap;

/**
 * An SSL-VPN tunnel's settings page (FragmentType.TUNNEL_SETTINGS_SSL), showing the selected tunnel.
 */
public final class SslSettingsActivity extends ProfilePreferenceFragment {
    @Override
    public final int getPreferenceResId() {
        return XmlResources.profile_ssl_preferences;
    }

    @Override
    public final void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        ProfilePreferenceFragment.ServerHandler serverHandler = new ProfilePreferenceFragment.ServerHandler();

        // Each key maps a preference to the handler that checks and summarizes its value.
        final AbstractMap handlers = this.handlers;

        handlers.put("ssl.server", serverHandler);
        handlers.put("ssl.port", new ProfilePreferenceFragment.PortHandler());
        handlers.put("ssl.user", new ProfilePreferenceFragment.UserHandler());
        handlers.put("ssl.resu_x", new ProfilePreferenceFragment.OptionHandler());
    }
}
