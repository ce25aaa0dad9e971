package alterel.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AccountStore;
import unnamed.ConnectionInfo;
import unnamed.ViewIds;

/**
 * The login page from the start: with no account the start opens it; its sections, the manual form and the summary
 * show their words; the form saves the account and the summary's Continue opens the main screen; the next start goes
 * straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
  @Test
  public void manualLoginSavesTheAccountAndTheNextStartSkipsTheLoginPage() throws Exception {
    LoginPageDriver driver = new LoginPageDriver();
    LoginPageActivity login = driver.startToLoginPage();
    // The page, the form and the summary show their controls with words.
    assertShowWords(login.getWindow().getDecorView(),
        ViewIds.lp_user_input_section, ViewIds.lp_google_input_section, ViewIds.lp_linkedin_input_section);
    login.findViewById(ViewIds.lp_user_input_section).performClick();
    ShadowLooper.idleMainLooper();
    assertShowWords(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
        ViewIds.userName, ViewIds.userEmail, ViewIds.userPhoneNumber, ViewIds.skipButton, ViewIds.okButton);
    LoginPageDriver.enter(login, "Ann Lee", "ann@example.org");
    assertShowWords(login.getWindow().getDecorView(), ViewIds.login_page_summary_next_button);
    driver.continueFromSummary(login, "Ann Lee");
    ConnectionInfo account = new ConnectionInfo();
    AccountStore.load(account);
    assertEquals("Ann Lee", account.username);
    assertEquals("ann@example.org", account.address);

    // The next start opens the main screen, not the login page.
    assertEquals(MainActivity.class, driver.start().getClass());
  }

  /** Each control is laid out and shows its words: its text, or an empty field its hint. */
  private static void assertShowWords(View root, int... ids) {
    for (int id : ids) {
      TextView control = root.findViewById(id);
      String name = root.getResources().getResourceEntryName(id);
      assertTrue(name, control.isShown() && control.getHeight() > 0);
      assertTrue(name, control.getText().length() > 0 || control.getHint().length() > 0);
    }
  }
}
