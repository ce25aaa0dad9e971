/*
 * Handles the two buttons of the overlay permission prompt, branching on the static source value
 * recorded by OverlayPermissionPrompt. Refusing turns the flag off and resumes whichever flow
 * raised the prompt. Accepting opens the system settings screen for this app's overlay permission;
 * when shown from StartActivity, it advances the startup state first and starts the screen for a
 * result.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.app.AlteRelApplication;
import alterel.start.StartActivity;

public class OverlayPermissionListener extends DefaultPromptBuilder.DialogBuilderBase {
    public final AbstractActivity activity;

    public OverlayPermissionListener(OverlayPermissionPrompt owner, PromptCallback callback, AbstractActivity activity) {
        super(callback);
        this.activity = activity;
    }

    /**
     * Source 12 marks the startup step done and advances it; source 11 schedules a task and
     * refreshes app state; finish() runs in every case.
     */
    @Override
    public final void onNegative(PromptDialog dialog) {
        ConfigFlags.setEnabled(false);
        if (OverlayPermissionPrompt.source == 12) {
            StartActivityState startActivityControllerExtra = AlteRelApplication.startActivityControllerExtra;
            if (startActivityControllerExtra != null) {
                startActivityControllerExtra.fptOvpnDone = true;
                startActivityControllerExtra.advance();
            }
        }
        if (OverlayPermissionPrompt.source == 11) {
            TaskScheduler.schedule("");
            AppState.refresh();
        }
        finish();
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        // The package: URI points the settings screen at this app's own entry.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + AndroidEnv.app.getPackageName()));
        // Nothing is launched when no activity can handle the intent, but super.onPositive still
        // runs.
        if (intent.resolveActivity(AndroidEnv.packageManager) != null) {
            AbstractActivity activity = this.activity;
            // The startup state is advanced before launching, so the flow moves on whether or not
            // the user grants permission; request code 55 identifies the result.
            if (activity instanceof StartActivity) {
                StartActivityState startActivityControllerExtra = AlteRelApplication.startActivityControllerExtra;
                if (startActivityControllerExtra != null) {
                    startActivityControllerExtra.fptOvpnDone = true;
                    startActivityControllerExtra.advance();
                }
                AndroidEnv.startActivityForResultSafe(activity, intent, 55, StringResources.empty);
            } else {
                // Outside StartActivity there is no result to wait for, so the screen starts on a
                // new task.
                AndroidEnv.app.startActivityOnNewTask(intent);
            }
        }
        super.onPositive(dialog);
    }
}
