package unnamed;

import alterel.endpoint.Endpoint;

/**
 * Runs one profile parse off the main thread, then re-evaluates on-net status and refreshes app
 * state once parsing is over.
 */
public class ProfileApplyTask extends BaseAsyncTask{

    public final String profileName;
    public final boolean isImport;
    public final ProfileConfigParser manager;

    public ProfileApplyTask(ProfileConfigParser manager, String addedValue, boolean removedValue) {
        this.profileName = addedValue;
        this.isImport = removedValue;
        this.manager = manager;
    }

    @Override
    public final Object doInBackground(Object... params) {
        try {
            // Reset the per-section flags before the profile is parsed again
            manager.vpnOptionsLoaded = false;
            manager.onnetAddressesCleared = false;
            manager.webfilterLoaded = false;
            manager.onnetMacAddressesCleared = false;
            manager.onnetRulesCleared = false;
            // Any exception from parsing is swallowed, so onPostExecute still runs and applies
            // whatever state the parser reached.
            manager.parseConfig(profileName, isImport);
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Runs on the main thread only after doInBackground returns, so the parsed flags are
        // already set.
        Endpoint.testOnnetStatusAndApplyProfile();
        AppState.refresh();
    }
}
