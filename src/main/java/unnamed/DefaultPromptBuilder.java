package unnamed;

import android.content.DialogInterface;

import f0.android.AbstractActivity;

/**
 * The builder of a dialog that an activity's PromptFactory shows: cancelling the dialog goes to
 * the listener's onCancel().
 */
public class DefaultPromptBuilder extends PromptDialog.Builder implements DialogInterface.OnCancelListener {

    /**
     * The buttons' listener. Each answer closes the dialog unless a subclass says otherwise.
     */
    public static class DialogBuilderBase {
        public final PromptCallback host;

        public DialogBuilderBase(final PromptCallback host) {
            this.host = host;
        }

        public void onPositive(final PromptDialog dialog) {
            finish();
        }

        public void onNegative(final PromptDialog dialog) {
            finish();
        }

        public void onNeutral(final PromptDialog dialog) {
            finish();
        }

        public void onCancel() {
            finish();
        }

        public final void finish() {
            host.dismissDialog();
        }
    }

    public final PromptCallback callback;

    public DefaultPromptBuilder(final AbstractActivity activity, final PromptCallback callback) {
        super(activity);
        this.callback = callback;
        onCancelListener = this;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
