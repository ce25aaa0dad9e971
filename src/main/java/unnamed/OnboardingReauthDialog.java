package unnamed;

import android.view.View;
import android.widget.EditText;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;

import belbedor.NativeEndpoint;

/**
 * Asks the user name and password with which the endpoint signs in again to the server (host,
 * port) of its onboarding; the native endpoint gets them with the onboarding's auth type.
 */
public final class OnboardingReauthDialog extends PromptFactory {
    public final int authType;
    public final String host;
    public final String port;
    public final boolean reauth;

    public OnboardingReauthDialog(int authType, String host, String port, boolean reauth) {
        this.authType = authType;
        this.host = host;
        this.port = port;
        this.reauth = reauth;
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        View layout = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_login_credentials, null);
        final EditText userField = (EditText) layout.findViewById(ViewIds.username_value);
        final EditText passwordField = (EditText) layout.findViewById(ViewIds.password_value);
        userField.setText(Endpoint.getOnboardingReauthUsername());
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setTitle(StringResources.endpoint_onboarding_reauth_button_title);
        builder.setView(layout, true);
        builder.setPositiveButton(android.R.string.ok);
        builder.setNegativeButton(android.R.string.cancel);
        builder.listener = new DefaultPromptBuilder.DialogBuilderBase(callback) {
            @Override
            public void onPositive(PromptDialog dialog) {
                String user = userField.getText().toString();
                String password = passwordField.getText().toString();
                if (NativeLoader.loaded) {
                    if (reauth) {
                        NativeEndpoint.confirmOnboardingReauth(authType, OnboardingReauthDialog.this.host, port, user, password);
                    } else {
                        NativeEndpoint.confirmOnboardingRegistration(authType, OnboardingReauthDialog.this.host, port, user, password);
                    }
                }
                finish();
            }
        };
        return new PromptDialog(builder);
    }
}
