package alterel.main.auth;

import android.content.Intent;

import f0.android.AbstractActivity;

import unnamed.AccountStore;
import unnamed.ActivityRefresher;
import unnamed.SignInHandler;

/**
 * Stand-in for Google sign-in (the sign-in service is not rebuilt): it opens its sign-in screen for request 113 and
 * any answer with data signs in the account it was made with, with the default photo, as a "google" sign-in (on the
 * main screen, which has no summary page, kept at once).
 * Tests hand it in through SignInHelper.handler.
 */
public class GoogleSignInStandIn implements SignInHandler {
    private final String name;
    private final String email;

    public GoogleSignInStandIn(String name, String email) {
        this.name = name;
        this.email = email;
    }

    @Override
    public void startGoogleSignIn(AbstractActivity activity) {
        activity.startActivityForResult(new Intent("google.signin"), 113);
    }

    @Override
    public boolean handleSignInResultFromLoginActivity(AbstractActivity activity, Intent data) {
        if (data == null) {
            return false;
        }
        AccountStore.setAccount(name, email, "");
        AccountStore.resetPhoto("google");
        return true;
    }

    @Override
    public void handleSignInResultFromMainActivity(AbstractActivity activity, Intent data) {
        if (handleSignInResultFromLoginActivity(activity, data)) {
            ActivityRefresher.keepAccount(activity);
        }
    }
}
