package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import f0.android.AbstractActivity;

import alterel.main.main.MainActivity;

/**
 * Shown before a tunnel's first connect while the app may not configure the VPN yet: OK goes on
 * with the connect, whose start asks Android for the permission; a disclaimer the profile has
 * is shown first.
 */
public final class PrepareVpnDialog extends PromptFactory {
    public final Task tunnel;

    public PrepareVpnDialog(Task tunnel) {
        this.tunnel = tunnel;
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setTitle(StringResources.configure_perm_label);
        builder.setMessage(StringResources.configure_perm_description);
        builder.setPositiveButton(android.R.string.ok);
        builder.setNegativeButton(android.R.string.cancel);
        builder.listener = new DefaultPromptBuilder.DialogBuilderBase(callback) {
            @Override
            public void onPositive(PromptDialog dialog) {
                finish();
                SharedPreferences prefs = tunnel.getPreferences();
                String disclaimer;
                synchronized (prefs) {
                    disclaimer = StringUtils.getTrimmedValue("profile.disclaimer.message", prefs.getAll());
                }
                if (TextUtils.isEmpty(disclaimer)) {
                    SessionState.fetchRemoteInfo(tunnel);
                } else {
                    MainActivity.CONTROLLER.showDialog(new ProfileDisclaimerDialogFactory(tunnel));
                }
            }
        };
        return new PromptDialog(builder);
    }
}
