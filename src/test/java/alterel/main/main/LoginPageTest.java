package alterel.main.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AccountStore;
import unnamed.ConnectionInfo;

/**
 * The login page from the start: with no account the start opens it; the manual form saves the account and the
 * summary's Continue opens the main screen; the next start goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
  @Test
  public void manualLoginSavesTheAccountAndTheNextStartSkipsTheLoginPage() throws Exception {
    LoginPageDriver driver = new LoginPageDriver();
    LoginPageActivity login = driver.startToLoginPage();
    LoginPageDriver.enter(login, "Ann Lee", "ann@example.org");
    driver.continueFromSummary(login, "Ann Lee");
    ConnectionInfo account = new ConnectionInfo();
    AccountStore.load(account);
    assertEquals("Ann Lee", account.username);
    assertEquals("ann@example.org", account.address);

    // The next start opens the main screen, not the login page.
    assertEquals(MainActivity.class, driver.start().getClass());
  }
}
