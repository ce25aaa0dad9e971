package unnamed;

import alterel.start.StartActivity;

/**
 * Positive action that closes the current dialog and shows an empty text prompt.
 */
public class NavigateBackListener extends DefaultPromptBuilder.Base {
    public final TextPrompt target;
    public final PromptCallback callback;

    public NavigateBackListener(TextPrompt target, PromptCallback callback) {
        super(callback);
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        target.getClass();
        this.callback.dismissDialog();
        // Shown after dismissal so the new prompt does not replace itself.
        StartActivity.CONTROLLER.show(new TextPrompt(""));
        super.onPositive(dialog);
    }
}
