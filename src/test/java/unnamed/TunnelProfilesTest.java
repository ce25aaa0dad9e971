package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import f0.android.AndroidEnv;
import alterel.app.AppSettings;
import alterel.main.main.MainActivity;

/**
 * The tunnel profiles from the main screen, reached as the program reaches it (start steps done as the
 * app records them, an account saved): add, edit each setting on its page, delete, list.
 */
@RunWith(RobolectricTestRunner.class)
public class TunnelProfilesTest {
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
  public void addEditDeleteAndRestart() throws Exception {
    addTunnel();
    create("A", ViewIds.new_tun_ssl_radio);
    assertTrue(page() instanceof SslSettingsActivity);
    edit("ssl.server", "127.0.0.1");
    edit("ssl.port", "10443");
    Task a = AppSettings.applicationState.tunnel;
    edit("ssl.port", "8443");

    addTunnel();
    create("B", ViewIds.new_tun_ipsec_radio);
    Task b = AppSettings.applicationState.tunnel;
    assertTrue(b instanceof IpsecProfile);
    clickPreference("ipsec.prefs.server");
    assertTrue(page() instanceof ServerPreferencesFragment);
    choose("ipsec.auth", "psk");

    edit("ipsec.psk_x", "s3cret");
    String stored = b.getPreferences().getString("ipsec.psk_x", null);
    assertNotEquals("s3cret", stored);
    assertEquals("s3cret", AndroidEnv.encryptor.decrypt(stored));
    main.get().onBackPressed();
    settle();
    clickPreference("ipsec.prefs.ph1");
    assertTrue(page() instanceof IpsecPhase1PreferencesFragment);
    choose("ipsec.ph1-alg.encryp-1", "aes256");
    assertEquals("aes256", b.getPreferences().getString("ipsec.ph1-alg.encryp-1", null));
    main.get().onBackPressed();
    settle();
    clickPreference("delete.tunnel");
    ((PromptDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
    settle();
    assertTrue(b.getPreferences().getAll().isEmpty());

    // A restart: the main screen anew, the tunnel list as the menu opens it.
    main.pause().stop().destroy();
    main = Robolectric.buildActivity(MainActivity.class).setup();
    settle();
    openTunnelList();
    ViewGroup list = page().getView().findViewById(ViewIds.side_menu_user_tunnel_list);
    java.util.List<String> names = new java.util.ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i)).getText().toString());
    }
    assertTrue(names.toString(), names.contains("A"));
    assertFalse(names.toString(), names.contains("B"));
    assertEquals("8443", a.getPreferences().getString("ssl.port", null));
    assertEquals("127.0.0.1", a.getPreferences().getString("ssl.server", null));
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
    button(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
  }

  /** Picks the entry of that value in the list preference's dialog. */
  private void choose(String key, String value) throws Exception {
    ListPreference preference = ((PreferenceFragmentCompat) page()).findPreference(key);
    int index = preference.findIndexOfValue(value);
    clickPreference(key);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getListView().performItemClick(dialog.getListView().getChildAt(index), index, index);
    settle();
  }

  private View button(int which) {
    return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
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
