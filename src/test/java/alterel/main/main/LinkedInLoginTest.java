package alterel.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import f0.android.auth.LinkedInOAuth20Activity;
import f0.android.auth.LinkedInStandIn;
import unnamed.AccountStore;
import unnamed.ConnectionInfo;
import unnamed.ViewIds;

/**
 * The LinkedIn button of the login page, then of the main screen's account prompt: the sign-in round-trips through
 * the service's stand-in (reached through the device's proxy setting) and its name and e-mail become the account.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedInLoginTest {
  @Test
  public void linkedInSignInFillsTheAccount() throws Exception {
    LoginPageDriver driver = new LoginPageDriver();
    LoginPageActivity login = driver.startToLoginPage();
    login.findViewById(ViewIds.lp_linkedin_input_section).performClick();
    Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

    signIn(login, request, "first=Bo&last=Chan&email=bo%40example.org");
    assertEquals(login, driver.follow(login));

    driver.continueFromSummary(login, "Bo Chan");
    ConnectionInfo account = new ConnectionInfo();
    AccountStore.load(account);
    assertEquals("bo@example.org", account.address);
    assertEquals("linkedin", account.realm);

    // From the main screen's account prompt, with an account entered by hand: the prompt closes for the sign-in.
    MainActivity main = MainScreenTest.startMain();
    MainScreenTest.click(main, "Alex");
    ShadowDialog.getLatestDialog().findViewById(ViewIds.linkedin_login_button_row).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    signIn(main, shadowOf(main).getNextStartedActivityForResult().intent, "first=Di&last=Ebb&email=di%40example.org");
    ShadowLooper.idleMainLooper();
    AccountStore.load(account);
    assertEquals("Di Ebb", account.username);
    assertEquals("linkedin", account.realm);
  }

  /**
   * The LinkedIn screen that the activity asked for: the user signs in with this form at the service's stand-in
   * (reached through the device's proxy setting, the stand-in's authority trusted); its result goes back to the
   * activity.
   */
  private static void signIn(Activity from, Intent request, String form) throws Exception {
    assertEquals(LinkedInOAuth20Activity.class.getName(), request.getComponent().getClassName());
    SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
    try (LinkedInStandIn standIn = new LinkedInStandIn()) {
      // The device's proxy setting points at this machine, whose authority the device trusts.
      System.setProperty("https.proxyHost", "localhost");
      System.setProperty("https.proxyPort", String.valueOf(standIn.port));
      HttpsURLConnection.setDefaultSSLSocketFactory(standIn.trust().getSocketFactory());
      LinkedInOAuth20Activity linkedIn = Robolectric.buildActivity(LinkedInOAuth20Activity.class, request).setup().get();
      WebView web = (WebView) ((ViewGroup) linkedIn.findViewById(android.R.id.content)).getChildAt(0);
      String redirect = post(shadowOf(web).getLastLoadedUrl(), form);
      shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
      for (int i = 0; i < 1200 && !linkedIn.isFinishing(); i++) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
      }
      assertEquals(Activity.RESULT_OK, shadowOf(linkedIn).getResultCode());
      shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(linkedIn).getResultIntent());
    } finally {
      System.clearProperty("https.proxyHost");
      System.clearProperty("https.proxyPort");
      HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
    }
  }

  /** The user at the sign-in page: posts the form; the answer sends the browser on to the redirect. */
  private static String post(String authorizationUrl, String form) throws Exception {
    HttpURLConnection page = (HttpURLConnection) new URL(authorizationUrl).openConnection();
    page.setInstanceFollowRedirects(false);
    page.setDoOutput(true);
    try (OutputStream out = page.getOutputStream()) {
      out.write(form.getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(302, page.getResponseCode());
    return page.getHeaderField("Location");
  }
}
