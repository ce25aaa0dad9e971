/*
 * Builds the prompt that asks for the endpoint disconnect password. It inflates the dialog layout
 * and sets a title with OK and Cancel buttons. Button handling goes to a
 * DisconnectPasswordListener, which receives the inflated password field and error section.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import f0.android.AbstractActivity;

public class EndpointDisconnectDialogFactory extends PromptFactory {

    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        View view = f0.android.AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_endpoint_disconnect, null);

        EditText editPassword = view.findViewById(ViewIds.edit_password_value);
        View error = view.findViewById(ViewIds.error_message_section);

        PromptDialog.Builder factory = new DefaultPromptBuilder(activity, callback);

        factory.setTitle(StringResources.endpoint_enter_disconnect_password);
        factory.setView(view,true);
        factory.setPositiveButton(android.R.string.ok);
        factory.setNegativeButton(android.R.string.cancel);
        factory.autoDismiss = false;
        factory.listener = new DisconnectPasswordListener(this, callback, editPassword, error);
        return new PromptDialog(factory);
    }
}
