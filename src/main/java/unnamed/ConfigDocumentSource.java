package unnamed;

import android.content.SharedPreferences;

import alterel.endpoint.EndpointPreferences;

/**
 * A configuration document handed in by another app or by the user; its disable_unregister is kept
 * where Endpoint.isUnregisterDisabled reads it.
 */
public class ConfigDocumentSource extends ProfileConfigParser {
    @Override // unnamed.ProfileConfigParser
    public void onProfilesLoaded() {
    }

    @Override // unnamed.ProfileConfigParser
    public void setDisableUnregister(boolean disableUnregister) {
        SharedPreferences preferences = EndpointPreferences.preferences();
        synchronized (preferences) {
            preferences.edit().putBoolean("disable_unregister", disableUnregister).apply();
        }
    }
}
