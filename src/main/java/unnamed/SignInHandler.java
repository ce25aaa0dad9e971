/*
 * Contract for starting sign-in from an activity and handling the returned intent in either the
 * login or the main activity.
 */
package unnamed;

import android.content.Intent;

import f0.android.AbstractActivity;

public interface SignInHandler {
    void startGoogleSignIn(AbstractActivity act);

    boolean handleSignInResultFromLoginActivity(AbstractActivity act, Intent intent);

    void handleSignInResultFromMainActivity(AbstractActivity act, Intent intent);
}
