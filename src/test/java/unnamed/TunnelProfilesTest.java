package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.preference.PreferenceFragmentCompat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import f0.android.AndroidEnv;
import alterel.app.AppSettings;
import alterel.settings.preference.TunnelNamePreference;

/**
 * The tunnel profiles from the main screen, reached as the program reaches it (start steps done as the
 * app records them, an account saved): add, edit each setting on its page, delete, list.
 */
@RunWith(RobolectricTestRunner.class)
public class TunnelProfilesTest {
  private final TunnelDriver driver = new TunnelDriver();

  @Before
  public void startMainScreen() throws Exception {
    driver.start();
  }

  @Test
  public void addEditDeleteAndRestart() throws Exception {
    driver.addTunnel();
    driver.create("A", ViewIds.new_tun_ssl_radio);
    assertTrue(driver.page() instanceof SslSettingsActivity);
    assertEquals("A", ((TunnelNamePreference) ((PreferenceFragmentCompat) driver.page()).findPreference("profile.title")).getText());
    driver.edit("ssl.server", "127.0.0.1");
    driver.edit("ssl.port", "10443");
    Task a = AppSettings.applicationState.tunnel;
    driver.edit("ssl.port", "8443");

    driver.addTunnel();
    driver.create("B", ViewIds.new_tun_ipsec_radio);
    Task b = AppSettings.applicationState.tunnel;
    assertTrue(b instanceof IpsecProfile);
    driver.clickPreference("ipsec.prefs.server");
    assertTrue(driver.page() instanceof ServerPreferencesFragment);
    // The gateway list: a row's delete button drops its server and shows the list anew.
    ((IpsecProfile) b).setServerList("gw1;gw2");
    driver.clickPreference("ipsec.serverlist");
    ListView gateways = ShadowDialog.getLatestDialog().findViewById(ViewIds.customPreferenceList);
    gateways.getAdapter().getView(0, null, gateways).findViewById(ViewIds.detail_row_delete_button).performClick();
    TunnelDriver.settle();
    assertEquals("gw2", b.getServerList());
    ((PromptDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
    driver.choose("ipsec.auth", "psk");

    driver.edit("ipsec.psk_x", "s3cret");
    String stored = b.getPreferences().getString("ipsec.psk_x", null);
    assertNotEquals("s3cret", stored);
    assertEquals("s3cret", AndroidEnv.encryptor.decrypt(stored));
    driver.main.onBackPressed();
    TunnelDriver.settle();
    driver.clickPreference("ipsec.prefs.ph1");
    assertTrue(driver.page() instanceof IpsecPhase1PreferencesFragment);
    driver.choose("ipsec.ph1-alg.encryp-1", "aes256");
    assertEquals("aes256", b.getPreferences().getString("ipsec.ph1-alg.encryp-1", null));
    driver.main.onBackPressed();
    TunnelDriver.settle();
    driver.clickPreference("delete.tunnel");
    ((PromptDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
    TunnelDriver.settle();
    assertTrue(b.getPreferences().getAll().isEmpty());

    // A restart: the main screen anew, the tunnel list as the menu opens it.
    driver.start();
    driver.openTunnelList();
    ViewGroup list = driver.page().getView().findViewById(ViewIds.side_menu_user_tunnel_list);
    java.util.List<String> names = new java.util.ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i)).getText().toString());
    }
    assertTrue(names.toString(), names.contains("A"));
    assertFalse(names.toString(), names.contains("B"));
    assertEquals("8443", a.getPreferences().getString("ssl.port", null));
    assertEquals("127.0.0.1", a.getPreferences().getString("ssl.server", null));
  }
}
