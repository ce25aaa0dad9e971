/*
 * Builds the prompt for entering the endpoint invitation code, with the field prefilled from
 * Endpoint.getInvitationCode. The field itself is handed to InvitationSubmitListener together with
 * the callback.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;

public class EndpointInvitationDialog extends PromptFactory
{
    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback)
    {
		View layout = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_endpoint_cloud_ems, null);
		
		EditText codeField = (EditText)layout.findViewById(ViewIds.edit_cloud_ems_value);
		codeField.setText(Endpoint.getInvitationCode());
		
		Editable value = codeField.getText();
		// Places the cursor after the last character of the prefilled code, so typing appends to
		// it instead of starting at the front.
		Selection.setSelection(value, value.length());
		
		PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
		builder.setTitle(StringResources.endpoint_enter_invitation_code);
		builder.setView(layout, true);
		builder.setPositiveButton(android.R.string.ok);
		builder.listener = new InvitationSubmitListener(this, callback, codeField);
        return new PromptDialog(builder);
    }
}
