package unnamed;

import android.widget.EditText;

import alterel.endpoint.Endpoint;

/**
 * The invitation code prompt's OK: the entered code becomes the endpoint's invitation code.
 */
public class InvitationSubmitListener extends DefaultPromptBuilder.DialogBuilderBase {
    public final EditText codeField;

    public InvitationSubmitListener(EndpointInvitationDialog owner, PromptCallback callback, EditText codeField) {
        super(callback);
        this.codeField = codeField;
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        Endpoint.setInvitationCode(codeField.getText().toString().trim());
        finish();
    }
}
