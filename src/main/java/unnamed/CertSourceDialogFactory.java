package unnamed;

import f0.android.AbstractActivity;

/**
 * Asks where a tunnel's client certificate comes from: the key chain or a file
 * (ClientCertificateChooser).
 */
public final class CertSourceDialogFactory extends PromptFactory {
    public final Task certSource;

    public CertSourceDialogFactory(Task certSource) {
        this.certSource = certSource;
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setTitle(StringResources.selectcertsource_title);
        builder.setPositiveButton(StringResources.selectcertsource_keychain_choice);
        builder.setNegativeButton(StringResources.selectcertsource_filesystem_choice);
        builder.listener = new ClientCertificateChooser(this, callback, activity);
        return new PromptDialog(builder);
    }
}
