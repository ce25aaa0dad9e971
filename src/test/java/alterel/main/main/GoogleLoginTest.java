package alterel.main.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import alterel.main.auth.GoogleSignInStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AccountStore;
import unnamed.ConnectionInfo;
import unnamed.SignInHelper;
import unnamed.ViewIds;

/**
 * The Google button of the login page, then of the main screen's account prompt, with the sign-in's stand-in handed
 * in: its account becomes the account.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {
  @Test
  public void googleSignInFillsTheAccount() throws Exception {
    SignInHelper.handler = new GoogleSignInStandIn("Cy Dorn", "cy@example.org");
    LoginPageDriver driver = new LoginPageDriver();
    LoginPageActivity login = driver.startToLoginPage();
    login.findViewById(ViewIds.lp_google_input_section).performClick();
    ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
    assertEquals(113, request.requestCode);
    shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    assertEquals(login, driver.follow(login));

    driver.continueFromSummary(login, "Cy Dorn");
    ConnectionInfo account = new ConnectionInfo();
    AccountStore.load(account);
    assertEquals("cy@example.org", account.address);
    assertEquals("google", account.realm);

    // From the main screen's account prompt, with an account entered by hand.
    SignInHelper.handler = new GoogleSignInStandIn("Di Ebb", "di@example.org");
    MainActivity main = MainScreenTest.startMain();
    MainScreenTest.click(main, "Alex");
    ShadowDialog.getLatestDialog().findViewById(ViewIds.google_login_button_row).performClick();
    request = shadowOf(main).getNextStartedActivityForResult();
    shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    ShadowLooper.idleMainLooper();
    AccountStore.load(account);
    assertEquals("Di Ebb", account.username);
    assertEquals("google", account.realm);
  }
}
