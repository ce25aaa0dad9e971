/*
 * Positive-button action for the preferred-host dialog. It reads the port, address and detail
 * fields, dismisses the dialog, clears the stored error code, sets the preferred endpoint and
 * refreshes app state, and only then runs the base handling.
 */
package unnamed;

import android.widget.EditText;

import alterel.endpoint.Endpoint;
import alterel.endpoint.EndpointPreferences;

public class PreferConnectAction extends DefaultPromptBuilder.DialogBuilderBase {
    public final PreferredHostDialog dialog;
    public final PromptCallback callback;
    public final EditText portText;
    public final EditText addressText;
    public final EditText detailText;

    public PreferConnectAction(PreferredHostDialog context, PromptCallback callback, EditText editText, EditText editText2, EditText editText3) {
        super(callback);
        this.dialog = context;
        this.callback = callback;
        this.portText = editText;
        this.addressText = editText2;
        this.detailText = editText3;
    }

    @Override
    public final void onPositive(PromptDialog alertDialog) {
        String port = this.portText.getText().toString();
        // An empty port, or the text "null" in any letter case, falls back to port 8013.
        if ("".equals(port) || "null".equalsIgnoreCase(port)) {
            port = "8013";
        }
        String address = this.addressText.getText().toString();
        String site = this.detailText.getText().toString();
        this.dialog.getClass();
        this.callback.dismissDialog();
        EndpointPreferences.setErrorCode(0);
        // The detail field is passed as the third argument, after the address and the port.
        Endpoint.prefer(address, port, site, null, "");
        AppState.refresh();
        // The base dialog handling runs last, after the endpoint and the app state have been
        // updated.
        super.onPositive(alertDialog);
    }
}
