package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import f0.android.AndroidEnv;

/**
 * The rules that adding and editing a tunnel rest on: an empty name, a taken name, an empty gateway
 * and a port out of range are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TunnelRulesTest {
  private final TunnelDriver driver = new TunnelDriver();

  @Before
  public void startMainScreen() throws Exception {
    driver.start();
  }

  @Test
  public void emptyOrTakenNameEmptyGatewayAndBadPortAreRefused() throws Exception {
    driver.addTunnel();
    driver.create("  ", ViewIds.new_tun_ssl_radio);
    assertTrue(driver.page() instanceof NewTunnelFragment);
    assertEquals(AndroidEnv.resources.getString(StringResources.new_tun_enter_name), ShadowToast.getTextOfLatestToast());

    driver.create("G", ViewIds.new_tun_ssl_radio);
    driver.edit("ssl.server", "gw.example.com");
    driver.edit("ssl.server", "");
    assertEquals("gw.example.com", ((EditTextPreference) ((PreferenceFragmentCompat) driver.page()).findPreference("ssl.server")).getText());
    assertTrue(ShadowToast.getTextOfLatestToast().contains(AndroidEnv.resources.getString(StringResources.settings_not_empty_error)));
    driver.edit("ssl.port", "70000");
    assertNull(((EditTextPreference) ((PreferenceFragmentCompat) driver.page()).findPreference("ssl.port")).getText());
    assertTrue(ShadowToast.getTextOfLatestToast().contains(AndroidEnv.resources.getString(StringResources.settings_bad_port_error)));

    driver.addTunnel();
    driver.create("G", ViewIds.new_tun_ipsec_radio);
    assertTrue(driver.page() instanceof NewTunnelFragment);
    assertEquals(AndroidEnv.resources.getString(StringResources.error_duplicate_tun_name), ShadowToast.getTextOfLatestToast());
  }
}
