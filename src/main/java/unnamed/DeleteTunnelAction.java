/*
 * Builds the confirmation dialog shown before a VPN profile is deleted: a title, a message, a
 * cancel button and a delete button, with clicks routed to a ConnectTask.
 */
package unnamed;

import f0.android.AbstractActivity;

public final class DeleteTunnelAction extends PromptFactory {
    public final AppNavigator profileStore;
    public final PreferenceSource dialogFactory;

    public DeleteTunnelAction(final AppNavigator profileStore, final PreferenceSource dialogFactory) {
        this.profileStore = profileStore;
        this.dialogFactory = dialogFactory;
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback dialogContext) {
        final PromptDialog.Builder builder = new DefaultPromptBuilder(activity, dialogContext);

        builder.setTitle(StringResources.delete_vpn_confirmation_title);
        builder.setMessage(StringResources.delete_vpn_confirmation_message);
        builder.setNegativeButton(android.R.string.cancel);
        builder.setPositiveButton(StringResources.alterel_delete_yes_label);
        // The listener gets this action and the same dialog callback the builder was given.
        builder.listener = new ConnectTask(this, dialogContext);

        return new PromptDialog(builder);
    }

}
