/*
 * A SignInHandler that does nothing: both handlers and sign-in start are empty, and a
 * login-activity result returns false, which LoginPageActivity treats as nothing to act on.
 */
package alterel.main.auth;

import android.content.Intent;

import f0.android.AbstractActivity;

import unnamed.SignInHandler;

public class SignInHandler$NoOpSignInHandler implements SignInHandler {
    @Override
    public void startGoogleSignIn(AbstractActivity activity) {
    }

    @Override
    public boolean handleSignInResultFromLoginActivity(AbstractActivity activity, Intent data) {
        return false;
    }

    @Override
    public void handleSignInResultFromMainActivity(AbstractActivity activity, Intent data) {

    }
}
