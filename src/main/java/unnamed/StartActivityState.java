package unnamed;

import android.provider.Settings;
import android.text.TextUtils;

import f0.android.AndroidEnv;

import alterel.app.AlteRelApplication;
import alterel.endpoint.EndpointPreferences;
import alterel.start.StartActivity;
import alterel.start.bringtofront.BringToFrontStartActivity;

/**
 * The start flow, kept in AlteRelApplication.startActivityControllerExtra while it runs. Each
 * advance() shows the first step not done yet; a step's answer marks it done and advances again.
 * When all are done the state is dropped, the application initialized, and StartActivity, brought
 * back to the front, opens the login page or the main screen.
 */
public final class StartActivityState {
    /** Runtime permissions answered (request 10). */
    public boolean permissionsDone;
    /** Overlay permission answered (request 55). */
    public boolean fptOvpnDone;
    /** Battery optimisation answered (request 56). */
    public boolean fptIkev2Done;
    public boolean sdkReady;
    public boolean webFilterDone;
    /** Enable-network prompt answered. */
    public boolean done;
    private boolean permissionsAsked;
    private boolean sdkStarted;

    public void advance() {
        final StartController controller = StartActivity.CONTROLLER;
        final StartActivity activity = (StartActivity) controller.getActivity();
        if (activity == null || AlteRelApplication.startActivityControllerExtra != this) {
            return;
        }
        final PromptFactory shown = controller.dialogBuilder;

        // The privacy policy, until it is accepted once.
        if (!"y".equals(AndroidEnv.preferences.getString("privacy.policy.done", null))) {
            if (!(shown instanceof PrivacyPolicyDialog)) {
                controller.openDialog(new PrivacyPolicyDialog());
            }
            return;
        }
        if (!permissionsDone) {
            if (permissionsAsked) {
                return;
            }
            permissionsAsked = true;
            if (new StoragePermissionRequest(activity, 10, null, new AccessStartPage()).requested) {
                return;
            }
            permissionsDone = true;
        }
        if (!fptOvpnDone && ConfigFlags.isEnabled() && !Settings.canDrawOverlays(activity)) {
            if (!(shown instanceof OverlayPermissionPrompt)) {
                controller.openDialog(new OverlayPermissionPrompt(12));
            }
            return;
        }
        if (!fptIkev2Done && !AndroidEnv.powerManager.isIgnoringBatteryOptimizations(AndroidEnv.packageName)) {
            if (!(shown instanceof BatteryOptimizationPrompt)) {
                controller.openDialog(new BatteryOptimizationPrompt(22, null));
            }
            return;
        }
        // The installed apps question, until it is answered.
        if (!EndpointPreferences.preferences().contains("allow_package_visibility")) {
            if (!(shown instanceof ConnectionOwner)) {
                controller.openDialog(new ConnectionOwner());
            }
            return;
        }
        if (!done && AndroidEnv.connectivityManager.getActiveNetwork() == null) {
            if (!(shown instanceof ActivityStartHolder)) {
                controller.openDialog(new ActivityStartHolder(this));
            }
            return;
        }
        if (!sdkReady) {
            if (!sdkStarted) {
                sdkStarted = true;
                new SdkInitTask(this).execute();
            }
            return;
        }
        // The web filter question, until the answer is stored.
        if (!webFilterDone && TextUtils.isEmpty(ProfilePrefs.getProfileString(PreferenceRegistry.instance.getPreferences(), "webfilter.disabled"))) {
            if (!(shown instanceof WebFilterSetupDialog)) {
                controller.openDialog(new WebFilterSetupDialog(this));
            }
            return;
        }

        AlteRelApplication.startActivityControllerExtra = null;
        AlteRelApplication.initialize();
        AndroidEnv.app.startActivityOnNewTask(BringToFrontStartActivity.class);
    }
}
