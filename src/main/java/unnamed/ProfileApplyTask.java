package unnamed;

import alterel.endpoint.Endpoint;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Runs one profile parse off the main thread, then re-evaluates on-net status and refreshes app
 * state once parsing is over.
 */
public class ProfileApplyTask extends BaseAsyncTask{

    public final String config;
    public final boolean fromAutoConnect;
    public final ProfileConfigParser manager;

    public ProfileApplyTask(ProfileConfigParser manager, String config, boolean fromAutoConnect) {
        this.config = config;
        this.fromAutoConnect = fromAutoConnect;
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
            // A profile that does not parse is logged and handed to onPostExecute, which then
            // neither re-tests on-net status nor refreshes. Other exceptions come after the
            // profile is stored (the scan scheduler's, for a profile without a scan time) and are
            // swallowed.
            manager.parseConfig(config, fromAutoConnect);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            return e;
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Runs on the main thread only after doInBackground returns, so the parsed flags are
        // already set.
        if (result instanceof Exception) {
            return;
        }
        Endpoint.testOnnetStatusAndApplyProfile();
        AppState.refresh();
    }
}
