package unnamed;

import f0.android.AbstractActivity;

import alterel.main.auth.SignInHandler$NoOpSignInHandler;

/**
 * The sign-in handler that an activity's Google sign-in goes through. No sign-in service is built
 * in, so it is the handler that does nothing unless one is handed in.
 */
public final class SignInHelper {
  public static SignInHandler handler = new SignInHandler$NoOpSignInHandler();

  public static SignInHandler getSignInHandler(AbstractActivity activity) {
    return handler;
  }
}
