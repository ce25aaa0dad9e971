package unnamed;

import android.content.DialogInterface;

import alterel.app.AlteRelApplication;
import alterel.start.StartActivity;

/**
 * Cancelling the start prompt shuts down the whole application.
 */
public class CancelListener implements DialogInterface.OnCancelListener {
    public final TwoFactorDialogFactory owner;
    public final PromptCallback dialogHost;

    public CancelListener(TwoFactorDialogFactory outer, PromptCallback dialogHost) {
        this.owner = outer;
        this.dialogHost = dialogHost;
    }

    @Override  // android.content.DialogInterface$OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        // The prompt is dismissed before the activity finishes, and the app quits last.
        this.dialogHost.dismiss();

        StartActivity activity = (StartActivity)StartActivity.CONTROLLER.getActivity();
        // There may be no current start activity, in which case only the quit runs.
        if(activity != null) {
            activity.finish();
        }
        AlteRelApplication.quit();
    }
}
