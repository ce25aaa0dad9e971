/*
 * Bring-to-front activity for the login page; the base gets this class and LoginPageActivity's
 * shared controller.
 */
package alterel.main.bringtofront;

import f0.android.bringtofront.AbstractBringToFrontActivity;

import alterel.main.main.LoginPageActivity;

public class BringToFrontLoginPageActivity extends AbstractBringToFrontActivity {
    
    public BringToFrontLoginPageActivity() {
        super(BringToFrontLoginPageActivity.class, LoginPageActivity.CONTROLLER);
    }
    
}
