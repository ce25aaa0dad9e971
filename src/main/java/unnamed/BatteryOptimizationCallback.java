/*
 * Handles the three outcomes of the battery-optimization prompt dialog. Declining with the prompt
 * class's static source at 22 marks the start-up step fptIkev2Done on the shared start-activity
 * state and advances it, and declining with source 21 refreshes app state. Accepting opens the
 * system request to ignore battery optimizations for this package when the app is not already
 * exempt; with source 22 it also marks the start-up step first. Cancelling dismisses the dialog
 * through the delegate and fetches remote info for the prompt's task when one is set.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import f0.android.AbstractActivity;
import f0.android.AbstractApplication;

import alterel.app.AlteRelApplication;

public class BatteryOptimizationCallback extends DefaultPromptBuilder.DialogBuilderBase {

    public final BatteryOptimizationPrompt owner;
    public final PromptCallback delegate;
    public final AbstractActivity activity;

    public BatteryOptimizationCallback(BatteryOptimizationPrompt owner, PromptCallback delegate, AbstractActivity activity) {
        super(delegate);
        this.owner = owner;
        this.delegate = delegate;
        this.activity = activity;
    }

    @Override
    public final void onNegative(PromptDialog dialog) {
        // Both checks read the static BatteryOptimizationPrompt.source rather than this.owner, so
        // at most one of the two branches runs; finish() runs either way.
        if (BatteryOptimizationPrompt.source == 22) {
            StartActivityState startActivityControllerExtra = AlteRelApplication.startActivityControllerExtra;
            if (startActivityControllerExtra != null) {
                startActivityControllerExtra.fptIkev2Done = true;
                startActivityControllerExtra.advance();
            }
        }

        if (BatteryOptimizationPrompt.source == 21) {
            AppState.refresh();
        }
        finish();
    }

    @Override
    public final void onCancel() {
        BatteryOptimizationPrompt owner = this.owner;
        // The dialog is dismissed before the remote fetch, and finish() runs whether or not a task
        // is attached.
        this.delegate.dismissDialog();

        Task profile = owner.profile;
        if (profile != null) {
            SessionState.fetchRemoteInfo(profile);
        }
        finish();
    }

    @Override
    public final void onPositive(PromptDialog alertDialog) {
        AbstractApplication app = f0.android.AndroidEnv.app;
        String packageName = app.getPackageName();
        // When the package is already exempt nothing is launched and only the parent's positive
        // handling runs.
        if (!f0.android.AndroidEnv.powerManager.isIgnoringBatteryOptimizations(packageName)) {
            Intent intent = new Intent();
            intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            intent.setData(Uri.parse("package:" + packageName));
            // With source 22 the start-up step is advanced before launching, and the settings
            // screen is started for result from the stored activity with request code 56; any
            // other source launches it on a new task from the application instead.
            if (BatteryOptimizationPrompt.source == 22) {
                StartActivityState startActivityControllerExtra = AlteRelApplication.startActivityControllerExtra;
                if (startActivityControllerExtra != null) {
                    startActivityControllerExtra.fptIkev2Done = true;
                    startActivityControllerExtra.advance();
                }
                f0.android.AndroidEnv.startActivityForResultSafe(activity, intent, 56, StringResources.empty);
            } else {
                app.startActivityOnNewTask(intent);
            }
        }

        // Reached on every path, exempt or not, after any launch.
        super.onPositive(alertDialog);
    }
}
