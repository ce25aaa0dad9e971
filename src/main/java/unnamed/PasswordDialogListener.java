package unnamed;

import android.widget.EditText;

/**
 * The password dialog's OK: hands the typed text to the dialog's owner, then closes it.
 */
public class PasswordDialogListener extends DefaultPromptBuilder.DialogBuilderBase {
    public final PasswordInputDialog owner;
    public final EditText input;

    public PasswordDialogListener(PasswordInputDialog owner, PromptCallback callback, EditText input) {
        super(callback);
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        owner.onPasswordEntered(input.getText().toString());
        finish();
    }
}
