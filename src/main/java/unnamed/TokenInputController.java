package unnamed;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.fortitoken.InputTokenActivity;

/**
 * Controller of the token input activity: whether the last code was refused (oneTimeError) and
 * whether the prompt was asked by an automatic login.
 */
public final class TokenInputController extends ActivityController {
    public boolean oneTimeError;
    public boolean autoLogin;

    public TokenInputController() {
        super((Class<AbstractActivity>) (Class) InputTokenActivity.class);
    }

    public void show() {
        AndroidEnv.app.startActivityOnNewTask(activityClass);
    }
}
