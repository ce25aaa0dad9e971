package unnamed;

import f0.android.AbstractActivity;

/**
 * The EMS message's button: closing the message also closes the activity that shows it.
 */
public class EndpointMessageCallback extends DefaultPromptBuilder.DialogBuilderBase {
    public final AbstractActivity activity;

    public EndpointMessageCallback(EndpointMessageDialog owner, PromptCallback callback, AbstractActivity activity) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        finish();
        activity.finish();
    }

    @Override
    public final void onCancel() {
        finish();
        activity.finish();
    }
}
