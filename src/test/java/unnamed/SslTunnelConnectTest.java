package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnManager;
import android.view.View;
import android.widget.TextView;
import alterel.app.AppSettings;
import alterel.main.main.MainActivity;
import alterel.vpn.manager.VpnManagerEventService;
import alterel.vpn.stub.SslVpnGateway;
import alterel.vpn.stub.SslVpnProcess;
import f0.android.AndroidEnv;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Connects the saved SSL-VPN tunnel A from the main screen with the credentials that the login
 * dialog hands on (LoginCredentialsDialog.submitCredentials), the user consenting to the VPN: the
 * stand-in gateway on this machine checks them, the stand-in native process holds the tunnel.
 */
@RunWith(RobolectricTestRunner.class)
public class SslTunnelConnectTest {
  private Task tunnel;
  private SslVpnGateway gateway;
  private Activity main;

  @Before
  public void setUp() throws Exception {
    gateway = new SslVpnGateway("alice", "s3cret");
    SslVpnProcess.install(AndroidEnv.nativeLibraryDirectory);
    // The app checks the gateway's certificate: the stand-in's own one is not trusted.
    SessionState.verifyTls = false;
    tunnel = ProfileRegistry.create("A", ConnectionStatus.SSL.tag, ConfigSourceType.USER);
    tunnel.setServer("127.0.0.1:" + gateway.port());
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    TunnelDriver.listVpnServiceRunning();
    // The tunnel list opens the tunnel's page (SideMenuFragment's row).
    AppSettings.applicationState.selectProfile(tunnel);
    NavigationTarget.TUNNEL_CONNECT.navigate(AppSettings.applicationState);
  }

  @After
  public void tearDown() {
    AppServices.getCurrentConnection().dispatch(ConnectionAction.DISCONNECT);
    NativeProcess.stop();
    gateway.stop();
  }

  /**
   * An untrusted certificate stops the connect and asks; declining leaves it stopped. The page's next
   * connect asks the password (the tunnel holds none), kept with "save password"; the certificate is
   * asked again, and accepting it goes on to the login with the held password and connects; the status
   * page's Disconnect ends it. A wrong password shows the code's error and ends. The platform's VPN
   * manager events reach the app.
   */
  @Test
  public void connectAndDisconnect() throws Exception {
    login("s3cret");
    AppState2 untrusted = await(main, TunnelMode.DISCONNECTING);
    assertEquals(StringResources.servercert_accept_confirmation_title, untrusted.notificationTitleId);
    ShadowLooper.idleMainLooper();
    PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
    assertEquals(main.getString(StringResources.servercert_accept_confirmation_title), prompt.params.title.toString());
    prompt.negativeButton.performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(prompt.isShowing());
    assertTrue(AppServices.getCurrentConnection() == AppServices.idleConnection);

    ShadowLooper.idleMainLooper();
    page("TUN_LOGIN").findViewById(ViewIds.tunnel_connect_save_password_checkbox).performClick();
    page("TUN_LOGIN").findViewById(ViewIds.tunnel_connect_disconnect_button).performClick();
    ShadowLooper.idleMainLooper();
    PromptDialog dialog = (PromptDialog) ShadowDialog.getLatestDialog();
    assertEquals("alice", ((TextView) dialog.findViewById(ViewIds.username_value)).getText().toString());
    ((TextView) dialog.findViewById(ViewIds.password_value)).setText("s3cret");
    dialog.positiveButton.performClick();
    await(main, TunnelMode.DISCONNECTING);
    ShadowLooper.idleMainLooper();
    ((PromptDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
    AppState2 state = await(main, TunnelMode.CONNECTED);
    assertEquals(tunnel, state.profile);
    assertEquals("s3cret", tunnel.getSavedPassword());
    assertNotNull(shadowOf(AndroidEnv.notificationManager).getNotification(123));
    ShadowLooper.idleMainLooper();
    View status = page("STATUS");
    assertEquals(main.getString(StringResources.vpnstatus_connected_to) + " A",
        ((TextView) status.findViewById(ViewIds.tunnel_connected_status_vpn_label)).getText().toString());

    status.findViewById(ViewIds.tunnel_connect_disconnect_button).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(TunnelMode.DISCONNECTING, state.getTunnelMode());
    assertTrue(AppServices.getCurrentConnection() == AppServices.idleConnection);
    assertNull(shadowOf(AndroidEnv.notificationManager).getNotification(123));
    assertTrue(MainActivity.CONTROLLER.getFragmentManager().findFragmentByTag("TUN_LOGIN").isVisible());

    login("wrong");
    AppState2 failed = await(main, TunnelMode.DISCONNECTING);
    assertEquals(AndroidEnv.resources.getString(StringResources.notification_bad_user_or_password_msg), failed.statusMessage);
    assertEquals(StringResources.notification_bad_user_or_password_msg, failed.notificationTitleId);

    // The platform's VPN manager events (an IKE error) reach the app's service.
    Intent event = new Intent(VpnManager.ACTION_VPN_MANAGER_EVENT)
        .addCategory(VpnManager.CATEGORY_EVENT_IKE_ERROR).setPackage(main.getPackageName());
    assertEquals(VpnManagerEventService.class.getName(),
        main.getPackageManager().resolveService(event, 0).serviceInfo.name);
  }

  private View page(String tag) {
    return MainActivity.CONTROLLER.getFragmentManager().findFragmentByTag(tag).getView();
  }

  /** The login dialog's answer. */
  private void login(String password) {
    LoginCredentialsDialog.submitCredentials(tunnel, "alice", password);
  }

  /**
   * Runs the main thread's work until the new connection reaches the mode; the user
   * gives the VPN consent when the platform asks it (the connect runs off the main thread).
   */
  static AppState2 await(Activity main, TunnelMode mode) throws InterruptedException {
    AppState2 state = null;
    for (int i = 0; i < 1200; i++) {
      ShadowLooper.idleMainLooper();
      ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
      if (consent != null) {
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        // The platform keeps the consent: VpnService.prepare asks no more.
        ShadowVpnService.setPrepareResult(null);
      }
      AppState2 current = AppServices.getCurrentConnection();
      if (current != AppServices.idleConnection) {
        state = current;
      }
      if (state != null && state.getTunnelMode() == mode) {
        return state;
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no " + mode + ", at " + (state == null ? null : state.getTunnelMode()));
  }
}
