package unnamed;

import android.widget.EditText;

/**
 * The tunnel login prompt's button: closes the prompt, then logs in with the typed credentials.
 */
public class LoginClickListener extends DefaultPromptBuilder.DialogBuilderBase {
    public final LoginCredentialsDialog owner;
    public final EditText usernameField;
    public final EditText passwordField;

    public LoginClickListener(LoginCredentialsDialog owner, PromptCallback callback, EditText usernameField, EditText passwordField) {
        super(callback);
        this.owner = owner;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        finish();
        LoginCredentialsDialog.submitCredentials(owner.profile, usernameField.getText().toString(), passwordField.getText().toString());
    }
}
