/*
 * Shows an IPsec profile's server settings from an XML preference screen. onCreate registers a
 * handler for each editable key; onCreateView, once the base view exists, replaces the
 * single-server entry with a server-list entry that opens a gateway list dialog. It also removes
 * the authentication entries that do not match the stored auth mode, and shows the aggressive
 * option only when the stored IKE version is "1".
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import alterel.main.main.MainActivity;

public final class ServerPreferencesFragment extends ProfilePreferenceFragment {
    public String[] serverList;
    /**
     * Opens the gateway list dialog for this fragment's profile; returning false reports the click
     * as unhandled, so default preference handling still runs.
     */
    public final Preference.OnPreferenceClickListener serverListClickListener = new Preference.OnPreferenceClickListener() {
        @Override
        public final boolean onPreferenceClick(Preference preference) {
            MainActivity.CONTROLLER.showDialog(new GatewayListPreference(ServerPreferencesFragment.this.profile));
            return false;
        }
    };

    @Override
    public final int getPreferenceResId() {
        return XmlResources.profile_ipsec_preferences_server;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handlers.put("ipsec.server", new DefaultPreferenceHandler());
        // Destination address and mask use LocalizedErrorMessages instead of the default handler.
        this.handlers.put("ipsec.dst-addr", new LocalizedErrorMessages());
        this.handlers.put("ipsec.dst-mask", new LocalizedErrorMessages());
        this.handlers.put("ipsec.ike-version", new DefaultPreferenceHandler());
        this.handlers.put("ipsec.auth", new DefaultPreferenceHandler());
        this.handlers.put("ipsec.psk_x", new DefaultPreferenceHandler());
        this.handlers.put("ipsec.cert", new DefaultPreferenceHandler());
        this.handlers.put("ipsec.aggressive", new DefaultPreferenceHandler());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The -1 limit keeps trailing empty entries, so "a;b;" yields three entries and an empty
        // list string yields one empty entry.
        this.serverList = profile.getServerList().split(";", -1);
        PreferenceGroup serverCategory = (PreferenceGroup) findPreference("ipsec.server.category");
        Preference server = findPreference("ipsec.server");
        Preference serverList2 = findPreference("ipsec.serverlist");
        String[] indices = new String[this.serverList.length];
        for (int i = 0; i < this.serverList.length; i++) {
            indices[i] = String.valueOf(i);
        }
        // Removes the single-server preference so that only the server-list entry is visible.
        ProfilePreferenceFragment.removeFromGroup(serverCategory, server);
        // The summary always shows the first server followed by ", ...", whatever the number of
        // servers.
        serverList2.setSummary(profile.getFirstServer() + ", ...");
        serverList2.setOnPreferenceClickListener(this.serverListClickListener);
        PreferenceGroup auth = (PreferenceGroup) findPreference("ipsec_prefs_auth_category");
        Preference certificate = ProfilePreferenceFragment.findInGroup(auth, "ipsec.cert.summary");
        Preference psk = ProfilePreferenceFragment.findInGroup(auth, "ipsec.psk_x");
        Preference local_id = ProfilePreferenceFragment.findInGroup(auth, "ipsec.local-id");
        // A case-insensitive "psk" keeps the PSK and local-ID entries and drops the certificate
        // summary; any other value, including null, drops PSK and local ID instead.
        if ("psk".equalsIgnoreCase(ProfilePrefs.getProfileString(this.prefs, "ipsec.auth"))) {
            ProfilePreferenceFragment.removeFromGroup(auth, certificate);
        } else {
            ProfilePreferenceFragment.removeFromGroup(auth, psk);
            ProfilePreferenceFragment.removeFromGroup(auth, local_id);
        }
        // The aggressive option is both visible and enabled only when ike-version is exactly "1";
        // otherwise it is hidden and disabled.
        boolean aggressive = "1".equals(ProfilePrefs.getProfileString(this.prefs, "ipsec.ike-version"));
        setVisibleByKey("ipsec.aggressive", aggressive);
        setEnabledByKey("ipsec.aggressive", aggressive);
        return view;
    }
}
