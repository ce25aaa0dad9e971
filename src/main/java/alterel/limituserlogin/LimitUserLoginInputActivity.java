/*
 * Shows a LimitUserLoginDialog when the activity is created, then tells AppServices it resumed and
 * shows a fresh dialog through the shared controller on every resume.
 */
package alterel.limituserlogin;

import android.os.Bundle;

import f0.android.AbstractActivity;

import unnamed.AppServices;
import unnamed.LimitUserLoginController;
import unnamed.LimitUserLoginDialog;

public class LimitUserLoginInputActivity extends AbstractActivity<LimitUserLoginController> {
  /**
   * Static, so every instance shares one controller; the constructor hands it to the base class.
   */
  public static final LimitUserLoginController CONTROLLER = new LimitUserLoginController();
      
  public LimitUserLoginInputActivity(){
    super(CONTROLLER);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    CONTROLLER.attach(this);

    openDialog(new LimitUserLoginDialog());
  }
  
  @Override
  public void onResume() {
    super.onResume();

    AppServices.notifyResumed();

    CONTROLLER.showDialog(new LimitUserLoginDialog());
  }
}
