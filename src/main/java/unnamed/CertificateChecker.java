package unnamed;

import f0.android.AbstractActivity;

/**
 * A server certificate's details as CertificateFetchTask reports them.
 */
public final class CertificateChecker {

    /** Shows the details fetched for a target, under its label. */
    public static final class CertificateResult extends PromptFactory {
        public final Task target;
        public final String label;
        public final String address;
        public final String details;
        public final boolean trusted;

        public CertificateResult(Task target, String label, String address, String details, boolean trusted) {
            this.target = target;
            this.label = label;
            this.address = address;
            this.details = details;
            this.trusted = trusted;
        }

        @Override
        public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
            PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
            builder.title = label;
            builder.setMessage(details);
            builder.setPositiveButton(android.R.string.ok);
            builder.listener = new ResultCallback(this, callback);
            return new PromptDialog(builder);
        }

        /** The buttons of a shown result. */
        public static final class ResultCallback extends DefaultPromptBuilder.DialogBuilderBase {
            public final CertificateResult outer;

            public ResultCallback(CertificateResult outer, PromptCallback callback) {
                super(callback);
                this.outer = outer;
            }
        }
    }
}
