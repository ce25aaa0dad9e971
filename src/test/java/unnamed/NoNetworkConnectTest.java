package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import alterel.app.AppSettings;
import alterel.main.main.MainActivity;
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
  @Test
  public void connectWithoutNetworkAsksToEnableIt() {
    Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(AndroidEnv.connectivityManager).setActiveNetworkInfo(null);
    Task tunnel = ProfileRegistry.create("N", ConnectionStatus.SSL.tag, ConfigSourceType.USER);
    tunnel.setServer("localhost:1");
    // The tunnel list opens the tunnel's page, whose login hands on the credentials.
    AppSettings.applicationState.selectProfile(tunnel);
    NavigationTarget.TUNNEL_CONNECT.navigate(AppSettings.applicationState);
    LoginCredentialsDialog.submitCredentials(tunnel, "alice", "s3cret");
    ShadowLooper.idleMainLooper();
    assertTrue(AppServices.getCurrentConnection() == AppServices.idleConnection);
    PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
    assertEquals(main.getString(StringResources.enable_network_title), prompt.params.title.toString());
    // "Configure" opens the Wi-Fi settings.
    prompt.neutralButton.performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(prompt.isShowing());
    assertEquals("android.settings.WIFI_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
  }
}
