package unnamed;

import f0.android.AbstractActivity;

import alterel.main.main.LoginPageActivity;

/**
 * Controller bound to the login page activity class.
 */
public final class LoginController extends ActivityController {
    public LoginController() {
        super((Class<AbstractActivity>) (Class) LoginPageActivity.class);
    }
}
