package unnamed;

import android.widget.EditText;

import f0.android.AbstractApplication;

/**
 * The challenge dialog's OK: sends the typed reply to the gateway of the dialog's connection
 * (ChallengeReplyTask), then closes the dialog.
 */
public class ChallengeInputCallback extends DefaultPromptBuilder.DialogBuilderBase {
    public final ChallengeInputDialogFactory owner;
    public final EditText input;

    public ChallengeInputCallback(ChallengeInputDialogFactory owner, PromptCallback callback, EditText input) {
        super(callback);
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        AbstractApplication.run(new ChallengeReplyTask(owner.lifecycle, input.getText().toString()));
        finish();
    }
}
