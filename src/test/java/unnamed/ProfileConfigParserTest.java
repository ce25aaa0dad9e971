package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import alterel.webfilter.WebFilter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.xmlpull.v1.XmlPullParserException;

/** The rules of the configuration document's state machine. */
@RunWith(RobolectricTestRunner.class)
public class ProfileConfigParserTest {

  @Before
  public void runTasksInPlace() {
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  private static void parse(ConfigSourceType source, String body) {
    ProfileConfigParser parser = new ConfigDocumentSource();
    parser.profileType = source;
    parser.parseConfigAsync("<alterel_configuration>" + body + "</alterel_configuration>", false);
    ShadowLooper.idleMainLooper();
  }

  private static Set<String> tunnelNames() {
    TaskList all = new TaskList();
    TaskScheduler.loadTunnels(all, all, all, all);
    Set<String> names = new HashSet<>();
    for (Task task : all) {
      names.add(task.name);
    }
    return names;
  }

  private static String sslTunnel(String name) {
    return "<connection><name>" + name + "</name><server>" + name.replace(' ', '-') + ".example.test</server></connection>";
  }

  /** Categories apply only from the profile that current_profile names. */
  @Test
  public void onlyTheCurrentWebFilterProfileApplies() {
    parse(ConfigSourceType.USER, "<webfilter><current_profile>2</current_profile><profiles>"
        + "<profile><id>1000</id><categories><category><id>40</id><action>deny</action></category></categories></profile>"
        + "<profile><id>2</id><categories><category><id>41</id><action>deny</action></category>"
        + "<category><id>42</id><action>allow</action></category></categories></profile>"
        + "</profiles></webfilter>");
    assertFalse(WebFilter.isCategoryBlocked(40));
    assertTrue(WebFilter.isCategoryBlocked(41));
    assertFalse(WebFilter.isCategoryBlocked(42));
  }

  /** A wildcard URL becomes an anchored, lowercase regex in the list of its action. */
  @Test
  public void wildcardUrlBecomesAnchoredRegex() {
    parse(ConfigSourceType.USER, "<webfilter><profiles><profile><id>1000</id><urls>"
        + "<url><pattern>*.Example.com</pattern><type>wildcard</type><action>deny</action></url>"
        + "<url><address>Plain.Example.org</address><type>simple</type><action>allow</action></url>"
        + "</urls></profile></profiles></webfilter>");
    assertEquals(Arrays.asList("^[\\w\\-]*\\.example\\.com$"),
        Arrays.asList(WebFilterSettings.loadSimpleList("webfilter.exclusion_list_regex.blocked")));
    assertEquals(Arrays.asList("plain.example.org"),
        Arrays.asList(WebFilterSettings.loadSimpleList("webfilter.exclusion_list_simple.allowed")));
  }

  /** A document's tunnels replace the tunnels of its own source; others stay. */
  @Test
  public void tunnelsReplaceThoseOfTheSameSource() {
    parse(ConfigSourceType.USER, "<vpn><sslvpn><connections>" + sslTunnel("Mine") + "</connections></sslvpn></vpn>");
    parse(ConfigSourceType.CORPORATE, "<vpn><sslvpn><connections>" + sslTunnel("Old corp") + "</connections></sslvpn></vpn>");
    parse(ConfigSourceType.CORPORATE, "<vpn><sslvpn><connections>" + sslTunnel("New corp") + "</connections></sslvpn></vpn>");
    Set<String> names = tunnelNames();
    assertTrue(names.contains("Mine"));
    assertTrue(names.contains("New corp"));
    assertFalse(names.contains("Old corp"));
  }

  /** An indented rule set is read: the blank text after its start, which has no id, is skipped. */
  @Test
  public void indentedOnnetRuleSetIsStored() {
    parse(ConfigSourceType.USER, "<partial_configuration>1</partial_configuration><endpoint_control><onnet_rules>"
        + "<rule_set>\n  <connection_media><wifi_ssid><criterion id=\"3\">office</criterion></wifi_ssid></connection_media>"
        + "</rule_set></onnet_rules></endpoint_control>");
    assertEquals("3\toffice",
        PreferenceRegistry.profileStore.getPreferences().getString(".onnet_rules_connection_media_wifi", null));
  }

  /** The pull parser stops at the first fault; nothing from the document is applied. */
  @Test
  public void malformedDocumentIsRefused() throws Exception {
    ProfileConfigParser parser = new ConfigDocumentSource();
    parser.profileType = ConfigSourceType.USER;
    try {
      parser.parseConfig("<alterel_configuration><webfilter><disable_when_managed>1</disable_when_managed></webfiltr>"
          + "<vpn><sslvpn><connections>" + sslTunnel("Broken") + "</connections></sslvpn></vpn></alterel_configuration>", false);
      fail("a malformed document was accepted");
    } catch (XmlPullParserException expected) {
    }
    assertFalse(tunnelNames().contains("Broken"));
    assertFalse(WebFilter.disabledWhenManaged);
  }
}
