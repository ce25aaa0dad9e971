package unnamed;

import f0.android.AbstractActivity;

import alterel.fortitoken.InputTokenActivity;

/**
 * Controller of the token input activity: whether the last code was refused (oneTimeError),
 * whether the prompt was asked by an automatic login, and the code the prompt handed on.
 */
public final class TokenInputController extends ActivityController {
    public boolean oneTimeError;
    public boolean autoLogin;
    public String token;

    public TokenInputController() {
        super((Class<AbstractActivity>) (Class) InputTokenActivity.class);
    }

    /**
     * Shows the token prompt (TokenInputDialog) in the activity, starting it when none is there.
     */
    public void show() {
        showDialog(new TokenInputDialog(this, false, false));
    }
}
