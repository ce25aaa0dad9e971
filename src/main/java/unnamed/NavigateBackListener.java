/*
 * Positive-button handler bound to a privacy policy dialog and the callback that dismisses it.
 */
package unnamed;

import alterel.start.StartActivity;

/**
 * Positive action that closes the current dialog and shows the privacy policy again.
 */
public class NavigateBackListener extends DefaultPromptBuilder.DialogBuilderBase {
    public final PrivacyPolicyDialog target;
    public final PromptCallback callback;

    public NavigateBackListener(PrivacyPolicyDialog target, PromptCallback callback) {
        super(callback);
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        // Throws NullPointerException at once if no target was given.
        target.getClass();
        this.callback.dismissDialog();
        // The reopened dialog is a new instance opened through the start activity's controller,
        // and the dismissal happens before it.
        StartActivity.CONTROLLER.openDialog(new PrivacyPolicyDialog(""));
        super.onPositive(dialog);
    }
}
