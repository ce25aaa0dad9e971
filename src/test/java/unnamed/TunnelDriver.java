package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;
import java.util.Collections;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import alterel.main.main.MainActivity;
import alterel.main.main.MainScreenTest;
import f0.android.AndroidEnv;

/**
 * Reaches the tunnel list from the program's start (the start steps done, an account saved) through the side menu,
 * and drives its pages: add a tunnel, its settings, their dialogs.
 */
final class TunnelDriver {
  MainActivity main;

  /** Starts the program to the main screen. */
  void start() throws Exception {
    main = MainScreenTest.startMain();
    settle();
  }

  Fragment page() {
    return main.getSupportFragmentManager().findFragmentById(ViewIds.container);
  }

  /** The side menu's tunnel entry. */
  void openTunnelList() throws Exception {
    MainScreenTest.click(main, StringResources.alterel_vpn);
    settle();
    assertTrue(page() instanceof SideMenuFragment);
  }

  /** Opens the tunnel of that row of the tunnel page, then its settings from its connect page. */
  void openSettings(View row) throws Exception {
    row.performClick();
    settle();
    assertTrue(page() instanceof TunnelConnectFragment);
    page().getView().findViewById(ViewIds.tunnel_connect_setting_button).performClick();
    settle();
  }

  boolean isChecked(String key) {
    return ((TwoStatePreference) ((PreferenceFragmentCompat) page()).findPreference(key)).isChecked();
  }

  String summary(String key) {
    return String.valueOf(((PreferenceFragmentCompat) page()).findPreference(key).getSummary());
  }

  void addTunnel() throws Exception {
    openTunnelList();
    page().getView().findViewById(ViewIds.side_menu_add_tunnel).performClick();
    settle();
  }

  void create(String name, int radio) throws Exception {
    View view = page().getView();
    ((EditText) view.findViewById(ViewIds.new_tun_vpn_name_value)).setText(name);
    ((RadioButton) view.findViewById(radio)).setChecked(true);
    view.findViewById(ViewIds.new_tun_create).performClick();
    settle();
  }

  void clickPreference(String key) throws Exception {
    ((PreferenceFragmentCompat) page()).findPreference(key).performClick();
    settle();
  }

  /** Types the value into the preference's dialog and presses OK. */
  void edit(String key, String value) throws Exception {
    clickPreference(key);
    Dialog dialog = ((DialogFragment) main.getSupportFragmentManager()
        .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG")).getDialog();
    ((EditText) dialog.findViewById(android.R.id.edit)).setText(value);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
  }

  /** Picks the entry of that value in the list preference's dialog. */
  void choose(String key, String value) throws Exception {
    ListPreference preference = ((PreferenceFragmentCompat) page()).findPreference(key);
    int index = preference.findIndexOfValue(value);
    clickPreference(key);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getListView().performItemClick(dialog.getListView().getChildAt(index), index, index);
    settle();
  }

  /** The device lists the app's VPN service as running once the app starts it (Robolectric lists none). */
  static void listVpnServiceRunning() {
    ActivityManager.RunningServiceInfo vpn = new ActivityManager.RunningServiceInfo();
    vpn.service = new ComponentName(AndroidEnv.app, alterel.vpn.service.VpnService.class);
    shadowOf(AndroidEnv.activityManager).setServices(Collections.singletonList(vpn));
  }

  /** Runs the main looper until the app's background tasks have posted their results. */
  static void settle() throws Exception {
    for (int i = 0; i < 10; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    ShadowLooper.idleMainLooper();
  }
}
