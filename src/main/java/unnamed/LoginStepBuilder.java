/*
 * Builds the account-login prompt and handles taps on its sign-in options. createActivityHelper
 * stores the activity, inflates the view and creates a LoginClickListener. The listener's
 * constructor fills in the user name, photo and check marks from the saved account and registers
 * itself on the four controls. The prompt is then built with that view as its only content. The
 * view and activity fields are shared with the inner listener, so createActivityHelper must run
 * before the listener is built or used.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;
import f0.android.auth.LinkedInOAuth20Activity;

import alterel.app.AppSettings;
import alterel.endpoint.Endpoint;

public class LoginStepBuilder extends PromptFactory {
    public View view;
    public final int titleId;
    public final int layoutId;
    /**
     * Set by createActivityHelper and later read by the listener to start sign-in flows.
     */
    public AbstractActivity activity;

    public LoginStepBuilder(int titleId, int i, int layoutId) {
        this.titleId = titleId;
        this.layoutId = layoutId;
    }

    @Override
    public Prompt createActivityHelper(AbstractActivity activity, PromptCallback promptCallback) {
        this.activity = activity;
        // A layoutId of 0 selects the default dlg_account_login layout.
        if (this.layoutId != 0) {
            this.view = AndroidEnv.layoutInflater.inflate(this.layoutId, null);
        } else {
            this.view = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_account_login, null);
        }
        ImageView imageView = ((ImageView) this.view.findViewById(ViewIds.userPhoto));
        ConnectionInfo connectionInfo = new ConnectionInfo();
        AccountStore.load(connectionInfo);
        AccountStore.loadPhoto(imageView);
        // Built inside this instance, so LoginStepBuilder.this in the listener is this builder,
        // the same object as owner.
        LoginClickListener clickListener = new LoginClickListener(this, this.titleId, activity, promptCallback, 0);
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, promptCallback);
        builder.title = null;
        builder.setView(clickListener.owner.view, true);
        builder.positiveText = null;
        builder.negativeText = null;
        builder.neutralText = null;
        return new PromptDialog(builder);
    }

    /**
     * Empty here; it is not final, so a subclass can override it to react after the listener
     * closes the prompt on a choice.
     */
    public void dismiss() {
    }

    /**
     * Single click handler for the Google, LinkedIn, manual-entry and skip controls; onClick tells
     * them apart by view id.
     */
    public class LoginClickListener extends DefaultPromptBuilder.DialogBuilderBase implements View.OnClickListener {
        public final LoginStepBuilder owner;

        public LoginClickListener(LoginStepBuilder loginStepBuilder, int i, AbstractActivity abstractActivity, PromptCallback promptCallback, int i1) {
            this(loginStepBuilder, i, abstractActivity, promptCallback);
        }

        @Override
        public final void onClick(View view) {
            // The account is read again on each tap, so a realm saved since the dialog opened is
            // taken into account.
            if (view.getId() == ViewIds.google_login_button_row) {
                ConnectionInfo connectionInfo = new ConnectionInfo();
                AccountStore.load(connectionInfo);
                // If Google is already the saved realm, the prompt closes and the dismiss hook
                // runs. Otherwise Google sign-in starts and the prompt stays open, and nothing
                // happens when no handler is found.
                if (connectionInfo.realm.contentEquals("google")) {
                    finish();
                    owner.dismiss();
                } else {
                    SignInHandler signInHandler = SignInHelper.getSignInHandler(LoginStepBuilder.this.activity);
                    if (signInHandler != null) {
                        signInHandler.startGoogleSignIn(LoginStepBuilder.this.activity);
                    }
                }
            } else if (view.getId() == ViewIds.linkedin_login_button_row) {
                ConnectionInfo connectionInfo = new ConnectionInfo();
                AccountStore.load(connectionInfo);
                // As with Google, an existing LinkedIn realm just closes the prompt. Otherwise the
                // prompt closes first and the OAuth activity is then started from the stored
                // activity.
                if (connectionInfo.realm.contentEquals("linkedin")) {
                    finish();
                    owner.dismiss();
                } else {
                    AbstractActivity abstractActivity = LoginStepBuilder.this.activity;
                    finish();
                    // The result arrives in onActivityResult under this request code.
                    AndroidEnv.startActivityForResultSafe(abstractActivity, new Intent(abstractActivity, LinkedInOAuth20Activity.class), LinkedInOAuth20Activity.REQUEST_LINKEDIN_PROFILE, StringResources.empty);
                }
            } else if (view.getId() == ViewIds.enter_manually_button_row) {
                finish();
                owner.dismiss();
            } else if (view.getId() == ViewIds.skip_button) {
                finish();
            }
        }

        /**
         * Reads every control from the builder's inflated view, so view must already be set.
         */
        private LoginClickListener(LoginStepBuilder loginStepBuilder, int i, AbstractActivity abstractActivity, PromptCallback promptCallback) {
            super(promptCallback);
            this.owner = loginStepBuilder;
            ImageView imageView = ((ImageView) LoginStepBuilder.this.view.findViewById(ViewIds.userPhoto));
            TextView userNameView = ((TextView) LoginStepBuilder.this.view.findViewById(ViewIds.userName));
            View layout = ((RelativeLayout) LoginStepBuilder.this.view.findViewById(ViewIds.google_login_button_row));
            ImageView googleCheck = ((ImageView) LoginStepBuilder.this.view.findViewById(ViewIds.google_login_cb));
            View layout2 = ((RelativeLayout) LoginStepBuilder.this.view.findViewById(ViewIds.linkedin_login_button_row));
            ImageView linkedinCheck = ((ImageView) LoginStepBuilder.this.view.findViewById(ViewIds.linkedin_login_cb));
            View layout3 = ((RelativeLayout) LoginStepBuilder.this.view.findViewById(ViewIds.enter_manually_button_row));
            ImageView manualCheck = ((ImageView) LoginStepBuilder.this.view.findViewById(ViewIds.user_login_cb));
            View skipButton = ((TextView) LoginStepBuilder.this.view.findViewById(ViewIds.skip_button));
            String reauthenticationUsername = Endpoint.getOnboardingReauthUsername();
            ConnectionInfo connectionInfo = new ConnectionInfo();
            AccountStore.load(connectionInfo);
            AccountStore.loadPhoto(imageView);
            // A pending re-authentication username takes precedence over the stored one. With
            // neither, the name field is hidden.
            if (!TextUtils.isEmpty(reauthenticationUsername)) {
                userNameView.setText(reauthenticationUsername);
            } else if (!TextUtils.isEmpty(connectionInfo.username)) {
                userNameView.setText(connectionInfo.username);
            } else {
                userNameView.setVisibility(View.GONE);
            }
            // On a profile-owner setup the Google row is hidden, so only LinkedIn, manual entry
            // and skip remain.
            if (AppSettings.profileOwner) {
                layout.setVisibility(View.GONE);
            }
            // All check marks start INVISIBLE, keeping their space, and only the saved realm's
            // mark is shown.
            manualCheck.setVisibility(View.INVISIBLE);
            googleCheck.setVisibility(View.INVISIBLE);
            linkedinCheck.setVisibility(View.INVISIBLE);
            String str = connectionInfo.realm;
            // Any realm other than these three leaves every check mark hidden.
            switch (str) {
                case "google":
                    googleCheck.setVisibility(View.VISIBLE);
                    break;
                case "linkedin":
                    linkedinCheck.setVisibility(View.VISIBLE);
                    break;
                case "custom":
                    manualCheck.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            layout.setOnClickListener(this);
            layout2.setOnClickListener(this);
            layout3.setOnClickListener(this);
            skipButton.setOnClickListener(this);
        }
    }
}
