package alterel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.preference.PreferenceFragmentCompat;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import alterel.app.AppSettings;
import alterel.main.main.MainActivity;
import alterel.main.main.MainScreenTest;
import alterel.webfilter.WebFilter;
import unnamed.AppStateManager;
import unnamed.IpsecProfile;
import unnamed.ManagedConfigApplier;
import unnamed.PreferenceRegistry;
import unnamed.ProfileRegistry;
import unnamed.ResolveTask;
import unnamed.StringResources;
import unnamed.Task;
import unnamed.TaskList;
import unnamed.ViewIds;

/**
 * One configuration document with an SSL-VPN tunnel, an IPsec tunnel and a blocked web filter category, handed in by
 * another app through the configurator provider, then picked through the import preference; then a tunnel from the
 * platform's managed restrictions on the next start of the main screen; a malformed document changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigImportTest {
  static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<alterel_configuration>"
      + "<vpn><sslvpn><connections><connection><name>Office SSL</name><server>vpn.example.test:10443</server>"
      + "</connection></connections></sslvpn>"
      + "<ipsecvpn><connections><connection><name>Branch IPsec</name><ike_settings><server>ipsec.example.test</server>"
      + "<authentication_method>Preshared Key</authentication_method><auth_key>secret</auth_key></ike_settings>"
      + "</connection></connections></ipsecvpn></vpn>"
      + "<webfilter><profiles><profile><id>1000</id><categories><category><id>26</id><action>deny</action>"
      + "</category></categories></profile></profiles></webfilter></alterel_configuration>";

  @Test
  public void importsTunnelsAndWebFilter() throws Exception {
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    StartAppTest.launch();
    for (Task task : tunnels()) {
      ProfileRegistry.remove(task);
    }
    WebFilter.setCategoryBlocked(26, false);

    // Another app inserts the document.
    ContentValues values = new ContentValues();
    values.put("typeSource", "USER");
    values.put("xmlDocument", XML);
    Context app = RuntimeEnvironment.getApplication();
    app.getContentResolver().insert(Uri.parse("content://" + app.getPackageName() + ".configurator/xmlDocuments"), values);
    ShadowLooper.idleMainLooper();
    assertEquals("[ipsec ipsec.example.test, ssl vpn.example.test:10443]", servers());
    assertTrue(WebFilter.isCategoryBlocked(26));

    // The same file, picked through the import preference on the settings page (side menu).
    for (Task task : tunnels()) {
      ProfileRegistry.remove(task);
    }
    WebFilter.setCategoryBlocked(26, false);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    MainScreenTest.click(main, StringResources.alterel_settings_menu_item);
    ((PreferenceFragmentCompat) main.getSupportFragmentManager().findFragmentById(ViewIds.container))
        .findPreference("import-xml-config").performClick();
    ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
    File file = File.createTempFile("config", ".xml");
    Files.write(file.toPath(), XML.getBytes(StandardCharsets.UTF_8));
    shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    ShadowLooper.idleMainLooper();
    assertEquals("[ipsec ipsec.example.test, ssl vpn.example.test:10443]", servers());
    assertTrue(WebFilter.isCategoryBlocked(26));

    // A VPN configuration set as a managed restriction is applied when the main screen starts again.
    Bundle vpn = new Bundle();
    vpn.putString("vpn_name", "Managed SSL");
    vpn.putString("vpn_server", "mdm.example.test");
    vpn.putString("vpn_type", "ssl");
    Bundle restrictions = new Bundle();
    restrictions.putParcelableArray("vpn_configuration_list", new Parcelable[] {vpn});
    shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);
    Robolectric.buildActivity(MainActivity.class).setup();
    ShadowLooper.idleMainLooper();
    assertTrue(servers().contains("ssl mdm.example.test"));
    // A device id among the restrictions, applied off the main thread as the agent's SDK hands them in, is kept.
    restrictions.putString("device_id", "ab-12");
    Thread agent = new Thread(ManagedConfigApplier::applyManagedConfig);
    agent.start();
    agent.join();
    assertEquals("ab12" + "0".repeat(28), PreferenceRegistry.profileStore.getPreferences().getString("mdm.device-id", null));

    // A document that is not well formed is refused where the parser meets the fault: nothing after it is applied.
    String before = servers();
    values.put("xmlDocument", "<alterel_configuration><webfilter><disable_when_managed>1</disable_when_managed>"
        + "</webfiltr>" + XML.substring(XML.indexOf("<vpn>")).replace("vpn.example.test", "other.example.test"));
    WebFilter.setDisabledWhenManagedByImport(false);
    app.getContentResolver().insert(Uri.parse("content://" + app.getPackageName() + ".configurator/xmlDocuments"), values);
    ShadowLooper.idleMainLooper();
    assertEquals(before, servers());
    assertFalse(WebFilter.disabledWhenManaged);
  }

  /** The tunnels as the app lists them (ResolveTask fills the application state's lists). */
  static List<Task> tunnels() {
    ResolveTask.run(null);
    ShadowLooper.idleMainLooper();
    AppStateManager state = AppSettings.applicationState;
    List<Task> all = new ArrayList<>();
    for (TaskList list : new TaskList[] {state.list1, state.list2, state.list3, state.list4}) {
      all.addAll(list);
    }
    return all;
  }

  /**
   * Each listed tunnel's type and gateway, sorted. (The IPsec tunnel's name goes through the native endpoint
   * library's decoder, which reads "N/A" while that library is not loaded.)
   */
  static String servers() {
    List<String> servers = new ArrayList<>();
    for (Task task : tunnels()) {
      String type = task instanceof IpsecProfile ? "ipsec" : "ssl";
      servers.add(type + " " + task.getPreferences().getString(type + ".server", ""));
    }
    Collections.sort(servers);
    return servers.toString();
  }
}
