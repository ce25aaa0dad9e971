package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import f0.android.AndroidEnv;
import alterel.app.AppSettings;
import alterel.main.main.MainActivity;

/**
 * The rules that adding and editing a tunnel rest on: an empty name, a taken name, an empty gateway
 * and a port out of range are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TunnelRulesTest {
  private ActivityController<MainActivity> main;

  @Before
  public void startMainScreen() throws Exception {
    AndroidEnv.preferences.edit().putString("privacy.policy.done", "y").commit();
    WebFilterSettings.saveDisabledFlag(true);
    AccountStore.setAccount("Ann", "ann@example.com", "");
    AccountStore.resetPhoto("default");
    AccountStore.promoteTempProfile();
    main = Robolectric.buildActivity(MainActivity.class).setup();
    settle();
  }

  @Test
  public void emptyNameIsRefused() throws Exception {
    addTunnel();
    create("  ", ViewIds.new_tun_ssl_radio);
    assertTrue(page() instanceof NewTunnelFragment);
    assertEquals(AndroidEnv.resources.getString(StringResources.new_tun_enter_name), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void emptyGatewayAndBadPortAreRefused() throws Exception {
    addTunnel();
    create("G", ViewIds.new_tun_ssl_radio);
    edit("ssl.server", "gw.example.com");
    edit("ssl.server", "");
    assertEquals("gw.example.com", ((EditTextPreference) ((PreferenceFragmentCompat) page()).findPreference("ssl.server")).getText());
    assertTrue(ShadowToast.getTextOfLatestToast().contains(AndroidEnv.resources.getString(StringResources.settings_not_empty_error)));
    edit("ssl.port", "70000");
    assertNull(((EditTextPreference) ((PreferenceFragmentCompat) page()).findPreference("ssl.port")).getText());
    assertTrue(ShadowToast.getTextOfLatestToast().contains(AndroidEnv.resources.getString(StringResources.settings_bad_port_error)));
  }

  @Test
  public void takenNameIsRefused() throws Exception {
    addTunnel();
    create("T", ViewIds.new_tun_ssl_radio);
    addTunnel();
    create("T", ViewIds.new_tun_ipsec_radio);
    assertTrue(page() instanceof NewTunnelFragment);
    assertEquals(AndroidEnv.resources.getString(StringResources.error_duplicate_tun_name), ShadowToast.getTextOfLatestToast());
  }

  private Fragment page() {
    return main.get().getSupportFragmentManager().findFragmentById(ViewIds.container);
  }

  /** What the side menu's tunnel item does. */
  private void openTunnelList() throws Exception {
    AppSettings.applicationState.setCurrentMode(null);
    NavigationTarget.TUNNEL_LIST.navigate(AppSettings.applicationState);
    settle();
    assertTrue(page() instanceof SideMenuFragment);
  }

  private void addTunnel() throws Exception {
    openTunnelList();
    page().getView().findViewById(ViewIds.side_menu_add_tunnel).performClick();
    settle();
  }

  private void create(String name, int radio) throws Exception {
    View view = page().getView();
    ((EditText) view.findViewById(ViewIds.new_tun_vpn_name_value)).setText(name);
    ((RadioButton) view.findViewById(radio)).setChecked(true);
    view.findViewById(ViewIds.new_tun_create).performClick();
    settle();
  }

  private void clickPreference(String key) throws Exception {
    ((PreferenceFragmentCompat) page()).findPreference(key).performClick();
    settle();
  }

  /** Types the value into the preference's dialog and presses OK. */
  private void edit(String key, String value) throws Exception {
    clickPreference(key);
    Dialog dialog = ((DialogFragment) main.get().getSupportFragmentManager()
        .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG")).getDialog();
    ((EditText) dialog.findViewById(android.R.id.edit)).setText(value);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
  }

  /** Runs the main looper until the app's background tasks have posted their results. */
  private static void settle() throws Exception {
    for (int i = 0; i < 10; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    ShadowLooper.idleMainLooper();
  }
}
