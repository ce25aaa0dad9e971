package unnamed;

import f0.android.AbstractActivity;

/**
 * The limit-user-login question that LimitUserLoginInputActivity shows: its title and message
 * with Continue and Cancel; nothing in the code says more of either answer, so each closes it.
 */
public final class LimitUserLoginDialog extends PromptFactory {
    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setTitle(StringResources.limit_user_login_title);
        builder.setMessage(StringResources.limit_user_login_message);
        builder.setPositiveButton(StringResources.limit_user_login_proceed_label);
        builder.setNegativeButton(StringResources.limit_user_login_cancel_label);
        builder.listener = new DefaultPromptBuilder.DialogBuilderBase(callback);
        return new PromptDialog(builder);
    }
}
