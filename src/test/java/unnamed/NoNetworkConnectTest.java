package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.NetworkInfo;
import alterel.app.AppSettings;
import alterel.main.main.MainActivity;
import alterel.vpn.stub.SslVpnGateway;
import alterel.vpn.stub.SslVpnProcess;
import f0.android.AndroidEnv;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Connecting a tunnel while the device has no network asks to turn it on (TaskEvent). */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkConnectTest {
  private Activity main;
  private Task tunnel;

  /**
   * "Configure" opens the Wi-Fi settings; on the next try, "Yes" once the network is back connects
   * again as the user who logged in (the gateway checks). That newest request supersedes the queued
   * tries: one Disconnect on the status page leaves the tunnel disconnected, on its page.
   */
  @Test
  public void connectWithoutNetworkAsksToEnableIt() throws Exception {
    SslVpnGateway gateway = new SslVpnGateway("alice", "s3cret");
    SslVpnProcess.install(AndroidEnv.nativeLibraryDirectory);
    SessionState.verifyTls = true;
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NetworkInfo network = AndroidEnv.connectivityManager.getActiveNetworkInfo();
    shadowOf(AndroidEnv.connectivityManager).setActiveNetworkInfo(null);
    tunnel = ProfileRegistry.create("N", ConnectionStatus.SSL.tag, ConfigSourceType.USER);
    tunnel.setServer("127.0.0.1:" + gateway.port());
    // The tunnel list opens the tunnel's page, whose login hands on the credentials.
    AppSettings.applicationState.selectProfile(tunnel);
    NavigationTarget.TUNNEL_CONNECT.navigate(AppSettings.applicationState);
    try {
      PromptDialog prompt = connect();
      prompt.neutralButton.performClick();
      ShadowLooper.idleMainLooper();
      assertFalse(prompt.isShowing());
      assertEquals("android.settings.WIFI_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());

      prompt = connect();
      TunnelDriver.listVpnServiceRunning();
      shadowOf(AndroidEnv.connectivityManager).setActiveNetworkInfo(network);
      prompt.positiveButton.performClick();
      AppState2 reconnect = AppServices.getCurrentConnection();
      assertEquals("alice", reconnect.userName);
      assertSame(reconnect, SslTunnelConnectTest.await(main, TunnelMode.CONNECTED));
      ShadowLooper.idleMainLooper();
      MainActivity.CONTROLLER.getFragmentManager().findFragmentByTag("STATUS").getView()
          .findViewById(ViewIds.tunnel_connect_disconnect_button).performClick();
      ShadowLooper.idleMainLooper();
      assertTrue(AppServices.getCurrentConnection() == AppServices.idleConnection);
      assertNull(shadowOf(AndroidEnv.notificationManager).getNotification(123));
      assertTrue(MainActivity.CONTROLLER.getFragmentManager().findFragmentByTag("TUN_LOGIN").isVisible());
    } finally {
      AppServices.getCurrentConnection().dispatch(ConnectionAction.DISCONNECT);
      NativeProcess.stop();
      gateway.stop();
    }
  }

  /** The login's answer while the device has no network: the prompt to turn it on. */
  private PromptDialog connect() {
    LoginCredentialsDialog.submitCredentials(tunnel, "alice", "s3cret");
    ShadowLooper.idleMainLooper();
    assertTrue(AppServices.getCurrentConnection() == AppServices.idleConnection);
    PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
    assertEquals(main.getString(StringResources.enable_network_title), prompt.params.title.toString());
    return prompt;
  }
}
