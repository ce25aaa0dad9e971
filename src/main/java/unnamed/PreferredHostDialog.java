package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;

/**
 * Edits the endpoint's preferred host, port and site; PreferConnectAction saves them.
 */
public final class PreferredHostDialog extends PromptFactory {
    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        View layout = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_preferred_host, null);
        EditText hostField = (EditText) layout.findViewById(ViewIds.edit_host_value);
        EditText portField = (EditText) layout.findViewById(ViewIds.edit_port_value);
        EditText siteField = (EditText) layout.findViewById(ViewIds.edit_site_value);
        if (!TextUtils.isEmpty(Endpoint.host(2))) {
            hostField.setText(Endpoint.host(2));
            portField.setText(Endpoint.port(2));
        }
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setTitle(StringResources.endpoint_preferred_host_title);
        builder.setView(layout, true);
        builder.setPositiveButton(android.R.string.ok);
        builder.setNegativeButton(android.R.string.cancel);
        builder.listener = new PreferConnectAction(this, callback, portField, hostField, siteField);
        return new PromptDialog(builder);
    }
}
