package unnamed;

import f0.android.AbstractActivity;

/**
 * The server certificate question that ServerCertificateConfirmationActivity shows for the current
 * connection; CertificateConfirmCallback takes the answer.
 */
public final class ServerCertificateDialog extends PromptFactory {
    public final AppState2 session = AppServices.getCurrentConnection();

    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setTitle(StringResources.servercert_accept_confirmation_title);
        builder.setMessage(StringResources.servercert_accept_confirmation_message);
        // The buttons follow CertificateConfirmCallback: positive disconnects, negative accepts.
        builder.setPositiveButton(StringResources.servercert_deny_label);
        builder.setNegativeButton(StringResources.servercert_accept_yes_label);
        builder.setNeutralText(StringResources.servercerts_view_certificate);
        builder.listener = new CertificateConfirmCallback(this, callback);
        return new PromptDialog(builder);
    }
}
