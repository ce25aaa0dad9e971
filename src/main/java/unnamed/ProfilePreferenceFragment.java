/*
 * Base for a preference page that edits one tunnel profile's settings, stored in a
 * shared-preferences file named after the tunnel id. setUp must run before any lookup, because it
 * fills screen, keys, profile and prefs. It inflates the page XML, disables what a restricted
 * profile may not change and attaches each key's validator from handlers. It then registers
 * changeListener and fills the summaries. onCreateView runs setUp once, then prunes the toolbar
 * and privacy groups by profile source and registration, while changeListener keeps summaries
 * current and refreshes AppState for a few keys.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.endpoint.Endpoint;
import alterel.settings.preference.AbstractClickablePreference;

import java.util.Map;

public abstract class ProfilePreferenceFragment extends PreferenceFragmentBase {

    public ProfilePreferenceFragment() {
        // handlers starts empty; whatever keys it holds when setUp() runs become the page's keys,
        // each bound to its validator.
        this.handlers = new HandlerMap();
        this.changeListener = new PreferenceChangeListener();
    }

    class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // A null or empty key carries nothing to update, so it is dropped before any lookup.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            ProfilePrefs.getProfileString(prefs, key);
            ProfilePrefs.getProfileString(prefs, "profile.title");
            // Every change refreshes that preference's summary; only the keys below also make
            // AppState refresh, while any other key just returns.
            updateSummary(key);
            switch (key) {
                case "profile.title":
                case "profile.serverCertCheck":
                case "ssl.sso_enabled":
                case "ipsec.auth":
                case "profile.trafficControlApps":
                    AppState.refresh();
                    return;
                default:
                    return;
            }
        }
    }

    /** The gateway: an empty one is refused. */
    public static final class ServerHandler extends EmptySettingValidator {
    }

    /** The port: a number from 1 to 65535. */
    public static final class PortHandler extends EmptySettingValidator {
        @Override
        public final String validateNotEmpty(String value) {
            String error = super.validateNotEmpty(value);
            // The regex runs first so parseInt never sees non-digits or more than five digits, and
            // only after super accepts the value. The range is checked next: "0" and "70000" both
            // fail, while "443" passes.
            if (error == null && (!value.matches("\\d{1,5}") || Integer.parseInt(value) < 1 || Integer.parseInt(value) > 65535)) {
                error = AndroidEnv.resources.getString(StringResources.settings_bad_port_error);
            }
            return error;
        }
    }

    /** A value that may be left empty. */
    public static class OptionHandler extends EmptySettingValidator {
        @Override
        public String validateNotEmpty(String value) {
            // Returning null means no error, so any value, including an empty one, is accepted.
            return null;
        }
    }

    /** The user name may be left empty: the login page asks for it. */
    public static final class UserHandler extends OptionHandler {
    }

    public String[] keys;
    public PreferenceScreen screen;
    public Task profile;
    public SharedPreferences prefs;
    public final HandlerMap handlers;
    public final PreferenceChangeListener changeListener;

    /**
     * The preference XML of the page.
     */
    public abstract int getPreferenceResId();

    /**
     * Binds the page to the selected tunnel's settings, with the handlers that the page put.
     */
    public void setUp() {
        // Precondition: a tunnel is selected. Its id names the preference file, and its own
        // preferences object receives the change events.
        Task tunnel = AppSettings.applicationState.tunnel;
        setUp(getPreferenceResId(), handlers.keySet().toArray(new String[0]), tunnel, tunnel.id, tunnel.getPreferences());
    }

    public static Preference findInGroup(PreferenceGroup preferenceGroup, String key) {
        // A null group is tolerated, so callers can pass a findPreference result directly.
        return preferenceGroup != null ? preferenceGroup.findPreference(key) : null;
    }

    public static void removeFromGroup(PreferenceGroup preferenceGroup, Preference preference) {
        if (preferenceGroup != null && preference != null) {
            preferenceGroup.removePreference(preference);
        }
    }

    public final void setEnabledByKey(String key, boolean enabled) {
        // Does nothing when the key is absent or the screen is not yet built.
        Preference preference = findPreferenceSafe(key);
        if (preference != null) {
            preference.setEnabled(enabled);
        }
    }

    public final void updateSummary(String key) {
        Preference preference = screen.findPreference(key);
        if (preference == null) {
            return;
        }
        // The summary shows the current text or the chosen list entry. An empty value leaves the
        // old summary in place, and other preference types keep theirs.
        if (preference instanceof EditTextPreference) {
            String text = ((EditTextPreference) preference).getText();
            if (!TextUtils.isEmpty(text)) {
                preference.setSummary(text);
                return;
            }
        } else if (preference instanceof ListPreference) {
            CharSequence entry = ((ListPreference) preference).getEntry();
            if (!TextUtils.isEmpty(entry)) {
                preference.setSummary(entry);
                return;
            }
        }
    }

    public final Preference findPreferenceSafe(String key) {
        try {
            // screen stays null until setUp runs; the resulting NullPointerException is mapped to
            // null, so early callers get null instead of an exception.
            return screen.findPreference(key);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public final void applyInitialValues() {
        // Runs each bound key's validator over its stored value, then refreshes the summary of
        // every key stored in the file, bound or not.
        for (String key : keys) {
            EmptySettingValidator emptySettingValidator = (EmptySettingValidator) handlers.get(key);
            if (emptySettingValidator != null) {
                emptySettingValidator.validateNotEmpty(ProfilePrefs.getProfileString(prefs, key));
            }
        }
        for (Map.Entry entry : prefs.getAll().entrySet()) {
            updateSummary((String) entry.getKey());
        }
    }

    // Disables every preference that a restricted profile of the given protocol may not edit.
    public final void applyProfileRestrictions(PreferenceGroup preferenceGroup) {
        // Groups are walked recursively and clickable preferences are never touched; for every
        // other leaf, the profile's protocol decides.
        int length = preferenceGroup.getPreferenceCount();
        for (int i = 0; i < length; i++) {
            Preference preference = preferenceGroup.getPreference(i);
            String key = preference.getKey();
            boolean isVpn = profile.isConnected();
            if (preference instanceof PreferenceGroup) {
                applyProfileRestrictions((PreferenceGroup) preference);
            } else if (!(preference instanceof AbstractClickablePreference)) {
                ConnectionStatus protocol = profile.type;
                if (protocol == ConnectionStatus.SSL) {
                    if (!"profile.alwaysUp".equals(key) && !"profile.autoConnect".equals(key) && !"profile.savePassword".equals(key) && !"ssl.user".equals(key) && !"ssl.cert.summary".equals(key) && !"ssl.serverlist".equals(key) && !"ssl.resu_x".equals(key)) {
                        preference.setEnabled(false);
                    }
                } else if (protocol == ConnectionStatus.IPSEC) {
                    // The cast relies on every IPSEC-typed profile being an IpsecProfile.
                    IpsecProfile ipsecProfile = (IpsecProfile) profile;
                    // IPSEC leaves alwaysUp, autoConnect, savePassword and serverlist editable.
                    // For example, with ipsec.xauth "n" and no connection, ipsec.user and
                    // ipsec.resu_x are disabled, and ipsec.cert.summary stays enabled only if a
                    // certificate exists.
                    if (!"profile.alwaysUp".equals(key) && !"profile.autoConnect".equals(key) && !"profile.savePassword".equals(key) && !"ipsec.serverlist".equals(key)) {
                        if ("ipsec.user".equals(key)) {
                            if (!"y".equals(ProfileSettings.getString(ipsecProfile.getPreferences(), "ipsec.xauth"))) {
                                preference.setEnabled(false);
                            }
                        } else if ("ipsec.resu_x".equals(key)) {
                            // A live connection keeps resu_x editable even without xauth.
                            if (!isVpn && !"y".equals(ProfileSettings.getString(ipsecProfile.getPreferences(), "ipsec.xauth"))) {
                                preference.setEnabled(false);
                            }
                        } else if ("ipsec.cert.summary".equals(key)) {
                            if (!ipsecProfile.hasCertificate()) {
                                preference.setEnabled(false);
                            }
                        } else {
                            preference.setEnabled(false);
                        }
                    }
                } else {
                    // Any protocol other than SSL or IPSEC gets every leaf disabled.
                    preference.setEnabled(false);
                }
            }
        }
    }

    public final void setUp(int preferences, String[] keys, Task profile, String preferences_name, SharedPreferences prefs) {
        // Publishes this fragment through AppState before anything else.
        AppState.fragment = this;
        this.keys = keys;
        this.profile = profile;
        this.prefs = prefs;
        PreferenceManager preferenceManager = getPreferenceManager();
        // The name and mode must be set before addPreferencesFromResource, so the inflated
        // preferences read and write the tunnel's file; mode 0 is Context.MODE_PRIVATE.
        preferenceManager.setSharedPreferencesName(preferences_name);
        preferenceManager.setSharedPreferencesMode(0);
        addPreferencesFromResource(preferences);
        this.screen = getPreferenceScreen();
        // A null profile or an unrestricted one skips the restrictions.
        boolean restricted = this.profile != null && !this.profile.isUnrestricted();
        if (restricted) {
            applyProfileRestrictions(this.screen);
        }
        for (String key : this.keys) {
            Preference preference = this.screen.findPreference(key);
            EmptySettingValidator emptySettingValidator = (EmptySettingValidator) this.handlers.get(key);
            // Keys missing from the XML, or without a validator, get no listener.
            if (preference != null && emptySettingValidator != null) {
                preference.setOnPreferenceChangeListener(emptySettingValidator);
            }
        }
        this.prefs.registerOnSharedPreferenceChangeListener(this.changeListener);
        // applyInitialValues needs the screen, keys and prefs set above, so it comes last.
        applyInitialValues();
    }

    public final void setVisibleByKey(String key, boolean visible) {
        Preference preference = findPreferenceSafe(key);
        if (preference != null) {
            preference.setVisible(visible);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // setUp runs only on the first view creation; after that, screen is non-null and the
        // existing binding is reused.
        if (screen == null) {
            setUp();
        }
        PreferenceGroup toolbarGroup = (PreferenceGroup) findPreference("profile.toolbar");
        if (profile != null) {
            // MDM profiles, and corporate ones while the endpoint is registered, lose the delete
            // entry.
            boolean corporateRegistered = ConfigSourceType.CORPORATE == profile.sourceType && Endpoint.isRegistered();
            if (ConfigSourceType.MDM == profile.sourceType || corporateRegistered) {
                removeFromGroup(toolbarGroup, findPreference("delete.tunnel"));
            }
        }
        // A toolbar emptied this way is removed entirely.
        if (toolbarGroup != null && toolbarGroup.getPreferenceCount() <= 0) {
            removeFromGroup(screen, toolbarGroup);
        }
        PreferenceGroup privacyGroup = (PreferenceGroup) findPreference("start.privacy");
        // The privacy group is shown only to a registered endpoint.
        if (privacyGroup != null && !Endpoint.isRegistered()) {
            removeFromGroup(screen, privacyGroup);
        }
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (view != null) {
            ListView listView = (ListView) view.findViewById(android.R.id.list);
            if (listView != null) {
                // Adds horizontal padding of 20 pixels to the list, if the layout has one.
                listView.setPadding(20, 0, 20, 0);
            }
        }
        return view;
    }
}
