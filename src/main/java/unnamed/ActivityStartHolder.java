package unnamed;

import f0.android.AbstractActivity;

/**
 * The start flow's enable-network prompt, shown while no network is up; ResultCallback takes the
 * answer and lets the flow go on.
 */
public final class ActivityStartHolder extends PromptFactory {
    public final StartActivityState state;

    public ActivityStartHolder(StartActivityState state) {
        this.state = state;
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setTitle(StringResources.enable_network_title);
        builder.setMessage(StringResources.enable_network_detail);
        builder.setPositiveButton(StringResources.enable_network_later);
        builder.setNegativeButton(StringResources.enable_network_configure);
        builder.listener = new ResultCallback(this, callback);
        return new PromptDialog(builder);
    }
}
