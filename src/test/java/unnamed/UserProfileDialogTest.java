package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import alterel.main.main.LoginPageActivity;
import alterel.main.main.LoginPageDriver;
import f0.android.AndroidEnv;

/** The login form's OK refuses an empty name: a toast asks for one, the form stays and nothing is kept. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileDialogTest {
  @Test
  public void emptyNameIsRefused() throws Exception {
    LoginPageActivity login = new LoginPageDriver().startToLoginPage();
    Dialog form = LoginPageDriver.enter(login, "", "ann@example.org");
    assertEquals(AndroidEnv.resources.getString(StringResources.enter_username), ShadowToast.getTextOfLatestToast());
    assertTrue(form.isShowing());
    ConnectionInfo entered = new ConnectionInfo();
    AccountStore.loadTempProfile(entered);
    assertEquals("", entered.address);
    assertTrue(login.getSupportFragmentManager().findFragmentById(ViewIds.login_fragment) instanceof LoginPageFragment);
  }
}
