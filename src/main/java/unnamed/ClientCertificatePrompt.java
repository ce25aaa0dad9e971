package unnamed;

import android.content.SharedPreferences;

import f0.android.AbstractActivity;

/**
 * Asks whether to select a new client certificate or remove the current tunnel's one
 * (CertificateClearCallback); the request code names the picker screen.
 */
public final class ClientCertificatePrompt extends PromptFactory {
    public final int requestCode;
    public final SharedPreferences preferences;

    public ClientCertificatePrompt(int requestCode, SharedPreferences preferences) {
        this.requestCode = requestCode;
        this.preferences = preferences;
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setTitle(StringResources.selectcert_title);
        builder.setPositiveButton(StringResources.selectcert_select_new_cert);
        builder.setNegativeButton(StringResources.selectcert_remove_cert);
        builder.listener = new CertificateClearCallback(this, callback);
        return new PromptDialog(builder);
    }
}
