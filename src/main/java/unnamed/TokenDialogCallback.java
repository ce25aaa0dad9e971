package unnamed;

import android.widget.EditText;

import alterel.fortitoken.InputTokenActivity;

/**
 * The token prompt's buttons: OK hands the typed code on as the token field's Enter does, "use
 * PIN" reads the code with the passcode field's PIN as its Enter does, and a cancelled prompt ends
 * the token input as the token field's Back does; Cancel disconnects (InputTokenDialogCallback).
 */
public final class TokenDialogCallback extends InputTokenDialogCallback {
    public final TokenInputDialog owner;
    public final EditText tokenText;
    public final EditText passcodeText;

    public TokenDialogCallback(TokenInputDialog owner, PromptCallback host, EditText tokenText, EditText passcodeText) {
        super(owner.host, host);
        this.owner = owner;
        this.tokenText = tokenText;
        this.passcodeText = passcodeText;
    }

    @Override
    public void onPositive(PromptDialog dialog) {
        finish();
        InputTokenActivity.submitToken(tokenState.activity, tokenText.getText().toString());
    }

    @Override
    public void onNeutral(PromptDialog dialog) {
        TokenInputDialog.updatePasscode(owner, passcodeText.getText(), host);
    }

    @Override
    public void onCancel() {
        finish();
        InputTokenActivity.cancelTokenInput(tokenState.activity);
    }
}
