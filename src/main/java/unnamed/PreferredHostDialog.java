package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;

/**
 * Edits the endpoint's preferred host ("host" or "host:port"); an empty entry forgets it.
 */
public final class PreferredHostDialog extends PromptFactory {
    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        View layout = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_edit_server, null);
        final EditText hostField = (EditText) layout.findViewById(ViewIds.edit_server_value);
        String host = Endpoint.host(2);
        if (!TextUtils.isEmpty(host)) {
            hostField.setText(TextUtils.isEmpty(Endpoint.port(2)) ? host : host + ":" + Endpoint.port(2));
        }
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setTitle(StringResources.endpoint_preferred_host_title);
        builder.setView(layout, true);
        builder.setPositiveButton(android.R.string.ok);
        builder.setNegativeButton(android.R.string.cancel);
        builder.listener = new DefaultPromptBuilder.DialogBuilderBase(callback) {
            @Override
            public void onPositive(PromptDialog dialog) {
                String entered = hostField.getText().toString().trim();
                if (TextUtils.isEmpty(entered)) {
                    Endpoint.clearPreferredHost();
                } else {
                    Endpoint.prefer(entered, null, null, null, null);
                }
                finish();
                AppState.refresh();
            }
        };
        return new PromptDialog(builder);
    }
}
