package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * app records them, an account saved): add, edit each setting on its page, delete, list, open a tunnel's
 * settings after a restart and an imported corporate tunnel's.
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

    // An IKEv2 tunnel set on its pages: a gateway added to the remote gateways list (the server's only setting there),
    // DH group 14 ticked in both phases; it builds its platform profile.
    driver.addTunnel();
    driver.create("K", ViewIds.new_tun_ipsec_ikev2_radio);
    IpsecProfile k = (IpsecProfile) AppSettings.applicationState.tunnel;
    driver.clickPreference("ipsec.prefs.server");
    driver.clickPreference("ipsec.serverlist");
    ((PromptDialog) ShadowDialog.getLatestDialog()).negativeButton.performClick();
    TunnelDriver.settle();
    ((EditText) ShadowDialog.getLatestDialog().findViewById(ViewIds.edit_server_value)).setText("vpn.example.test");
    ((PromptDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
    TunnelDriver.settle();
    ((PromptDialog) ShadowDialog.getLatestDialog()).negativeButton.performClick();
    TunnelDriver.settle();
    ((EditText) ShadowDialog.getLatestDialog().findViewById(ViewIds.edit_server_value)).setText("vpn2.example.test");
    ((PromptDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
    TunnelDriver.settle();
    ((PromptDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
    TunnelDriver.settle();
    // The gateways entry's summary names the list's first gateway.
    assertEquals("vpn.example.test, ...", driver.summary("ipsec.serverlist"));
    driver.choose("ipsec.auth", "psk");
    driver.edit("ipsec.psk_x", "s3cret");
    for (int phase = 1; phase <= 2; phase++) {
      driver.main.onBackPressed();
      TunnelDriver.settle();
      driver.clickPreference("ipsec.prefs.ph" + phase);
      for (int i = 1; i <= 2; i++) {
        driver.choose("ipsec.ph" + phase + "-alg.encryp-" + i, "aes");
        driver.choose("ipsec.ph" + phase + "-alg.encryp-aes-key-len-" + i, "256");
        driver.choose("ipsec.ph" + phase + "-alg.authen-" + i, "sha256");
      }
      driver.clickPreference("ipsec.ph" + phase + "-dh.14");
    }
    assertNotNull(new IkeProfileBuilder(null).buildProfile(k));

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
    // K's settings, from its connect page, open its IPsec pages, the tick kept.
    driver.openSettings(list.getChildAt(names.indexOf("K")));
    assertTrue(driver.page() instanceof IpsecPreferencesFragment);
    driver.clickPreference("ipsec.prefs.server");
    assertEquals("vpn.example.test, ...", driver.summary("ipsec.serverlist"));
    driver.main.onBackPressed();
    TunnelDriver.settle();
    driver.clickPreference("ipsec.prefs.ph1");
    assertTrue(driver.isChecked("ipsec.ph1-dh.14"));

    // A corporate IKEv2 tunnel handed in by another app through the configurator provider shows under its own heading
    // (the per-app VPN heading, with none, hidden); its pages open, the imported DH group ticked.
    ContentValues values = new ContentValues();
    values.put("typeSource", "CORPORATE");
    values.put("xmlDocument", "<alterel_configuration><vpn><ipsecvpn><connections><connection><name>Corp</name><ike_settings>"
        + "<version>2</version><server>vpn.example.test</server><dhgroup>14</dhgroup></ike_settings></connection></connections>"
        + "</ipsecvpn></vpn></alterel_configuration>");
    AndroidEnv.app.getContentResolver().insert(Uri.parse("content://" + AndroidEnv.app.getPackageName() + ".configurator/xmlDocuments"), values);
    TunnelDriver.settle();
    driver.openTunnelList();
    View menu = driver.page().getView();
    assertEquals(View.VISIBLE, menu.findViewById(ViewIds.side_menu_corp_tunnels_heading).getVisibility());
    assertEquals(View.GONE, menu.findViewById(ViewIds.side_menu_per_app_vpn_tunnels_heading).getVisibility());
    driver.openSettings(((ViewGroup) menu.findViewById(ViewIds.side_menu_corporate_tunnel_list)).getChildAt(0));
    assertTrue(driver.page() instanceof IpsecPreferencesFragment);
    driver.clickPreference("ipsec.prefs.ph1");
    assertTrue(driver.isChecked("ipsec.ph1-dh.14"));
  }
}
