/*
 * Builds a prompt asking the user to enable networking, with a yes button and a neutral configure
 * button. Button presses go to a WifiSettingsAction, which is given this factory and the callback.
 */
package unnamed;

import f0.android.AbstractActivity;

public final class TaskEvent extends PromptFactory {

    public final Task manager;

    public TaskEvent(Task manager) {
        this.manager = manager;
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);

        builder.setTitle(StringResources.enable_network_title);
        builder.setMessage(StringResources.enable_network_detail);
        builder.setPositiveButton(android.R.string.yes);
        builder.setNeutralText(StringResources.enable_network_configure);
        builder.listener = new WifiSettingsAction(this, callback);
        return new PromptDialog(builder);
    }
}
