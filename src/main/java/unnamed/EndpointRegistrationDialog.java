package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.endpoint.Endpoint;
import alterel.endpoint.EndpointConfirmationActivity;

import java.util.Locale;

/**
 * Prompt asking whether to register with an endpoint server. A key field is shown only when a key
 * is required.
 */
public final class EndpointRegistrationDialog extends PromptFactory {
    public final int endpointId;
    public final boolean keyRequired;
    public final String promptMessage;
    public final String serverHost;
    public final String tenantId;
    public EditText keyField;

    public EndpointRegistrationDialog(int endpointId, String endpointHost, String tenantId, String message, boolean keyRequired) {
        super();
        this.endpointId = endpointId;
        this.serverHost = endpointHost;
        this.tenantId = tenantId;
        this.promptMessage = message;
        this.keyRequired = keyRequired;
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity ui, PromptCallback dialogHost) {
        final PromptCallback callback = dialogHost;
        PromptDialog.Builder dialogBuilder = new DefaultPromptBuilder(ui, callback);
        // Reset on every build, so submit reads null when no key is required.
        this.keyField = null;
        if(this.keyRequired) {
            View view = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_itm_confirm_registration, null);
            dialogBuilder.setView(view, true);
            ((TextView)view.findViewById(ViewIds.content)).setText(this.promptMessage);
            this.keyField = (EditText)view.findViewById(ViewIds.registration_key);
            // The keyboard shows a Done action.
            this.keyField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            this.keyField.setOnKeyListener(new RegistrationKeyListener(this, callback));
            ((AppCompatImageView)view.findViewById(ViewIds.toggle_show_password_btn)).setOnClickListener(new PasswordToggleListener(this.keyField));
            EditText field = this.keyField;
            // Focus is requested after 500 ms, giving the dialog time to attach before the field
            // can take focus.
            AndroidEnv.app.runUi(new ShowKeyboardTask(callback.dialogState, field), 0x1F4L);
        }
        else {
            dialogBuilder.setMessage(this.promptMessage);
        }
        String label = AndroidEnv.resources.getString(StringResources.endpoint_prompt_label);
        Locale locale = Locale.ENGLISH;
        // The title is the app name, a colon and a newline, then the label.
        dialogBuilder.title = StringUtils2.appendTwoStrings(new StringBuilder(AndroidEnv.appName), ":\n", label);
        dialogBuilder.listener = new RegistrationClickListener(this, callback);
        dialogBuilder.setPositiveButton(StringResources.endpoint_register_button);
        dialogBuilder.setNegativeButton(android.R.string.cancel);
        return new PromptDialog(dialogBuilder);
    }

    /**
     * Dismisses the prompt first. The endpoint request is then always completed, whatever happened
     * with the key.
     */
    public final void submit(PromptCallback dialogHost) {
        dialogHost.dismiss();
        EditText keyField = this.keyField;
        String key = (keyField == null ? null : keyField.getText().toString());
        // In test mode nothing is registered and no toast is shown, but the request is still
        // completed.
        if(!AppSettings.testMode) {
            // With no key field, or an empty key, the user gets a toast and no registration is
            // attempted.
            if(TextUtils.isEmpty(key)) {
                AndroidEnv.showToastResource(StringResources.endpoint_enter_reg_key_flash);
            }
            else {
                // Null parts are passed on as empty strings.
                Endpoint.registerServer(StringUtils.nullToEmpty(this.serverHost), StringUtils.nullToEmpty(this.tenantId), StringUtils.nullToEmpty(key));
            }
        }
        EndpointConfirmationActivity.CONTROLLER.complete(this.endpointId);
    }

}
