package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import javax.net.ssl.HttpsURLConnection;
import alterel.app.AppSettings;
import alterel.main.main.MainActivity;
import alterel.main.main.SAMLCustomTabsActivity;
import alterel.vpn.stub.SslVpnGateway;
import alterel.vpn.stub.SslVpnProcess;
import f0.android.AndroidEnv;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Connects a single sign-on SSL-VPN tunnel (sso_enabled, as a config import sets it) from its page,
 * the program started from the launcher: remote/info (the user accepts the gateway's certificate),
 * then the gateway's SAML login in a Custom Tab. The test is the browser, sent on by the stand-in
 * gateway to the app's callback port. The session cookie comes back to the main screen, whose
 * portal call reads the signed-in user into the tunnel, and the tunnel connects with the cookie
 * (the stand-in native process holds it); disconnect ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoTunnelConnectTest {
  private final TunnelDriver driver = new TunnelDriver();
  private SslVpnGateway gateway;

  @After
  public void tearDown() {
    NativeProcess.stop();
    gateway.stop();
  }

  @Test
  public void ssoConnectLogsInThroughTheBrowser() throws Exception {
    gateway = new SslVpnGateway("alice", "s3cret");
    SslVpnProcess.install(AndroidEnv.nativeLibraryDirectory);
    driver.start();
    TunnelDriver.listVpnServiceRunning();
    Task tunnel = ProfileRegistry.create("S", ConnectionStatus.SSL.tag, ConfigSourceType.USER);
    tunnel.setServer("127.0.0.1:" + gateway.port());
    tunnel.put("sso_enabled", "y");
    AppSettings.applicationState.selectProfile(tunnel);
    NavigationTarget.TUNNEL_CONNECT.navigate(AppSettings.applicationState);
    TunnelDriver.settle();
    driver.page().getView().findViewById(ViewIds.tunnel_connect_disconnect_button).performClick();
    accept(StringResources.configure_perm_label);
    // The gateway's own certificate is not trusted: the user accepts it.
    accept(StringResources.servercert_accept_confirmation_title);

    Intent login = until(() -> {
      ShadowActivity.IntentForResult started = shadowOf(driver.main).getNextStartedActivityForResult();
      return started != null && started.requestCode == SAMLCustomTabsActivity.AUTHENTICATION_REQUEST ? started : null;
    }).intent;
    ActivityController<SAMLCustomTabsActivity> saml = Robolectric.buildActivity(SAMLCustomTabsActivity.class, login).setup();
    Intent tab = shadowOf(saml.get()).getNextStartedActivity();
    assertEquals("https://127.0.0.1:" + gateway.port() + "/remote/saml/start?redirect=1", tab.getDataString());
    HttpsURLConnection start = (HttpsURLConnection) new URL(tab.getDataString()).openConnection();
    start.setSSLSocketFactory(TlsUtils.createSslContext().getSocketFactory());
    start.setInstanceFollowRedirects(false);
    browse(new URL(start.getHeaderField("Location")));
    // The auth id, then the cookie, each brings the activity back to the front.
    for (int step = 0; step < 2; step++) {
      comesBack(saml);
    }
    assertEquals(Activity.RESULT_OK, shadowOf(saml.get()).getResultCode());
    assertFalse(SessionState.sessionCookie.isEmpty());
    // Its result goes back to the main screen (receiveResult would match the activity's own restarts).
    driver.main.onActivityResult(SAMLCustomTabsActivity.AUTHENTICATION_REQUEST, Activity.RESULT_OK, null);
    until(() -> "alice".equals(tunnel.username));
    // The connect goes on with the session cookie, the user consenting to the VPN.
    until(() -> {
      ShadowActivity.IntentForResult consent = shadowOf(driver.main).getNextStartedActivityForResult();
      if (consent != null) {
        shadowOf(driver.main).receiveResult(consent.intent, Activity.RESULT_OK, null);
      }
      return AppServices.getCurrentConnection().getTunnelMode() == TunnelMode.CONNECTED;
    });
    assertEquals(tunnel, AppServices.getCurrentConnection().profile);
    ShadowLooper.idleMainLooper();
    Fragment status = MainActivity.CONTROLLER.getFragmentManager().findFragmentByTag("STATUS");
    assertEquals(driver.main.getString(StringResources.vpnstatus_connected_to) + " S",
        ((TextView) status.getView().findViewById(ViewIds.tunnel_connected_status_vpn_label)).getText().toString());
    AppSettings.applicationState.disconnect(tunnel, true);
    until(() -> SessionState.sessionCookie.isEmpty());
  }

  @Test
  @Config(instrumentedPackages = "sso.unknown.id") // a sandbox of its own: AndroidEnv keeps the first application
  public void anIdTheGatewayDoesNotKnowEndsTheSignInWithAnError() throws Exception {
    gateway = new SslVpnGateway("alice", "s3cret");
    driver.start();
    int callbackPort;
    try (ServerSocket free = new ServerSocket(0)) {
      callbackPort = free.getLocalPort();
    }
    Intent login = new Intent(driver.main, SAMLCustomTabsActivity.class)
        .putExtra(SAMLCustomTabsActivity.KEY_SERVER_PORT, "127.0.0.1:" + gateway.port())
        .putExtra(SAMLCustomTabsActivity.KEY_CALLBACK_PORT, callbackPort)
        .putExtra(SAMLCustomTabsActivity.KEY_TRUST_ALL_CERTS, true);
    ActivityController<SAMLCustomTabsActivity> saml = Robolectric.buildActivity(SAMLCustomTabsActivity.class, login).setup();
    browse(new URL("http://127.0.0.1:" + callbackPort + "/?id=unknown"));
    comesBack(saml);
    // The gateway refuses the id: no cookie, and the sign-in ends with its error instead of waiting for good.
    until(() -> saml.get().isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(saml.get()).getResultCode());
    assertEquals(driver.main.getString(StringResources.ssltunnel_error_no_sslvpn_cookie),
        shadowOf(saml.get()).getResultIntent().getStringExtra(SAMLCustomTabsActivity.ERROR_MESSAGE));
  }

  /** The browser, sent on to the app's callback port once it listens. */
  private static void browse(URL callback) throws Exception {
    try (Socket browser = until(() -> {
      try {
        return new Socket(callback.getHost(), callback.getPort());
      } catch (ConnectException notYet) {
        return null;
      }
    })) {
      browser.getOutputStream().write(("GET " + callback.getFile() + " HTTP/1.1\r\nHost: " + callback.getAuthority()
          + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
      browser.getInputStream().read();
    }
  }

  /** The sign-in step that brings the activity back to the front, as Android then resumes it. */
  private static void comesBack(ActivityController<SAMLCustomTabsActivity> saml) throws Exception {
    until(() -> {
      Intent started = shadowOf(saml.get()).getNextStartedActivity();
      return started != null && (started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
    });
    saml.pause().resume();
  }

  /** Presses OK on the prompt of that title once it shows. */
  private void accept(int titleId) throws Exception {
    String title = driver.main.getString(titleId);
    until(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog
        && title.equals(String.valueOf(((PromptDialog) ShadowDialog.getLatestDialog()).params.title)));
    ((PromptDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
  }

  /** Runs the main thread's work until the step gives a value (true when it is a Boolean). */
  private static <T> T until(Callable<T> step) throws Exception {
    for (int i = 0; i < 600; i++) {
      ShadowLooper.idleMainLooper();
      T value = step.call();
      if (value != null && !Boolean.FALSE.equals(value)) {
        return value;
      }
      Thread.sleep(100);
    }
    throw new AssertionError("timed out");
  }
}
