package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import alterel.app.AppSettings;
import alterel.main.main.MainActivity;
import alterel.main.main.MainScreenTest;
import android.app.Activity;
import android.net.DhcpInfo;
import android.widget.ListView;
import android.widget.TextView;
import f0.android.AndroidEnv;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.shadows.ShadowLooper;
import alterel.endpoint.Endpoint;
import alterel.webfilter.WebFilter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import belbedor.WebFilterDevice;
import java.io.File;
import java.net.InetAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web filter from the app's start: its status page (the side menu's Web Filter) with the block statistics,
 * categories blocked and allowed on the settings page that its settings row opens, and the DNS queries that the web
 * filter connection's tunnel reader takes from the tun (the device and its rating DNS servers are the stand-in
 * WebFilterDevice). The filter needs a licensed endpoint; the licence check stays in force, so the test runs behind it,
 * grants the licence as only a test may, runs behind the check once the licence is refused again, then grants it again.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFilterTest {
  static {
    System.load(new File("../build/target/android/lib/libbelbedor.so").getAbsolutePath());
  }

  @Test
  public void statisticsCategoriesAndTheTunnelReaderBehindTheLicenceCheckAndPastIt() throws Exception {
    // Blocks counted before, in the statistics file that the filter's start reads: three today in
    // Adult/Mature Content (group 2).
    Files.write(Paths.get(WebFilterStore.filterFilePath), ("2 " + WebFilterStore.epochDay + " DAYLY 3\n").getBytes());
    // The endpoint registered: the stand-in registers it with the invitation code, and its licence server refuses.
    Endpoint.prefer("ems.example.test", null, null, null, "INVITE-42");
    Endpoint.setEnabled(true);
    // The app's start (as at boot with "Start on boot" on, the start broadcast's task) starts the filter.
    ProfileFinder.setAutoStart(true);
    new StartEvent().run();
    for (int i = 0; i < 600 && WebFilter.getGroupBlockedStatistics(2).count.get() == 0; i++) {
      Thread.sleep(50);
    }
    WebFilterDevice.ratings.put("casino.example", 11);
    WebFilterDevice.ratings.put("adult.example", 14);
    WebFilterDevice.ratings.put("games.example", 20);

    // Unlicensed (the stand-in's licence server refuses), the side menu has no Web Filter.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    MainActivity.CONTROLLER.closeDialog();
    assertThrows(AssertionError.class, () -> MainScreenTest.click(main, StringResources.alterel_webfilter));
    // Licensed (as only a test may make it), the side menu's Web Filter shows the status page: its switch, and a row
    // of blocks for each group, Adult/Mature Content's three of today.
    Endpoint.setLicensed(true);
    MainScreenTest.click(main, StringResources.alterel_webfilter);
    View page = page(main, WebFilterStatusFragment.class);
    assertFalse(((CompoundButton) page.findViewById(ViewIds.wf_status_status_switch)).isChecked());
    ListView blocks = page.findViewById(ViewIds.wf_status_blocking_list);
    assertEquals(WebCategories.CATEGORIES.length, blocks.getAdapter().getCount());
    View adult = blocks.getAdapter().getView(2, null, blocks);
    assertEquals("Adult/Mature Content", text(adult, ViewIds.wf_block_status_category));
    assertEquals("3", text(adult, ViewIds.wf_block_status_number));
    assertEquals(main.getString(StringResources.webfilter_blocking_today), text(adult, ViewIds.wf_block_status_time));
    // A later minute (the statistics writer, as the timer runs it) leaves the count as it is.
    WebFilterStore.filterLock.run();
    assertEquals("3", blocked());

    // Its settings row opens the categories: Gambling and Pornography (Adult/Mature Content) blocked, Games
    // (Personal) blocked then allowed.
    page.findViewById(ViewIds.wf_status_settings_button).performClick();
    ShadowLooper.idleMainLooper();
    ExpandableListView list = page(main, WebFilterSettingsFragment.class).findViewById(ViewIds.wf_settings_list);
    categorySwitch(list, 2, 5).setChecked(false);
    categorySwitch(list, 2, 7).setChecked(false);
    categorySwitch(list, 5, 3).setChecked(false);
    categorySwitch(list, 5, 3).setChecked(true);
    assertTrue(WebFilter.isCategoryBlocked(11) && WebFilter.isCategoryBlocked(14) && !WebFilter.isCategoryBlocked(20));
    // BACK returns to the status page, whose Adult/Mature Content row names the two blocked.
    main.onBackPressed();
    ShadowLooper.idleMainLooper();
    page = page(main, WebFilterStatusFragment.class);
    blocks = page.findViewById(ViewIds.wf_status_blocking_list);
    assertEquals("Gambling, Pornography", text(blocks.getAdapter().getView(2, null, blocks), ViewIds.wf_block_status_sub_categories));

    // The licence server refuses the licence again (as the stand-in's does): the user turns the filter on on its
    // status page, and the licence check keeps it off.
    Endpoint.setLicensed(false);
    ((CompoundButton) page.findViewById(ViewIds.wf_status_status_switch)).performClick();
    assertTrue(WebFilter.isDisabled());

    // The web filter's connection, as the app starts it once the filter is enabled (behind the licence check): its
    // tunnel thread runs the DNS loops over the tun. The device's two DNS servers are the stand-in's.
    DhcpInfo dhcp = new DhcpInfo();
    dhcp.dns1 = 53 << 24 | 2 << 16 | 192;
    dhcp.dns2 = 54 << 24 | 2 << 16 | 192;
    shadowOf(AndroidEnv.wifiManager).setDhcpInfo(dhcp);
    TunnelDriver.listVpnServiceRunning();
    AppServices.switchConnection(AppServices.idleConnection, new AppState2(new AppNavigator(), ModeType.webFilterProfile, null, null, null));
    ShadowLooper.idleMainLooper();
    // The user gives the VPN consent.
    shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    for (int i = 0; i < 600 && AppServices.getCurrentConnection().getTunnelMode() != TunnelMode.CONNECTED; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    assertEquals(TunnelMode.CONNECTED, AppServices.getCurrentConnection().getTunnelMode());
    try {
      // Behind the licence check every category passes and nothing is counted: ten queries for blocked and allowed
      // domains, sent at once, each get their own answer.
      String[] names = {"casino.example", "adult.example", "games.example"};
      for (int id = 20; id < 30; id++) {
        WebFilterDevice.send(query(names[id % 3], id));
      }
      Map<Integer, FilterContext> answers = new HashMap<>();
      for (int i = 0; i < 10; i++) {
        FilterContext answer = answer();
        answers.put(answer.transactionId, answer);
      }
      for (int id = 20; id < 30; id++) {
        assertEquals(names[id % 3], ((QuestionEntry) answers.get(id).questions.get(0)).name);
        assertEquals(1, answers.get(id).answers.size());
      }
      assertEquals(3, WebFilter.getGroupBlockedStatistics(2).count.get());

      // A packet whose IP total length is not what was read is dropped.
      byte[] malformed = query("casino.example", 10);
      malformed[3]++;
      WebFilterDevice.send(malformed);
      assertNull(WebFilterDevice.receive(500));

      // Licensed again, the filter answers the blocked categories with a name error and
      // counts them in the page's statistics.
      Endpoint.setLicensed(true);
      assertEquals(3, ask("casino.example", 7).flags & 15);
      assertEquals(3, ask("adult.example", 8).flags & 15);
      assertEquals(1, ask("games.example", 9).answers.size());
      assertEquals("5", blocked());
      // The minute writes them to the statistics file; after a restart its read puts them on the page.
      WebFilterStore.filterLock.run();
      for (int i = 0; i < WebFilterStore.slots.length; i++) {
        WebFilterStore.slots[i] = new GroupStatistics(i, WebFilterStore.epochDay);
      }
      new ConfigFileReader().run();
      assertEquals("5", blocked());
    } finally {
      AppServices.getCurrentConnection().dispatch(ConnectionAction.DISCONNECT);
    }
  }

  /** The main screen's page, of this class. */
  static View page(MainActivity main, Class<?> type) {
    Fragment shown = main.getSupportFragmentManager().findFragmentById(ViewIds.container);
    assertEquals(type, shown.getClass());
    return shown.getView();
  }

  static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  static Fragment show(FragmentActivity activity, Fragment page) {
    activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
    return page;
  }

  static CompoundButton categorySwitch(ExpandableListView list, int group, int child) {
    View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    return row.findViewById(ViewIds.wf_settings_category_switch);
  }

  /** Adult/Mature Content's count on the status page, opened anew. */
  static String blocked() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ListView blocks = show(activity, new WebFilterStatusFragment()).getView().findViewById(ViewIds.wf_status_blocking_list);
    return text(blocks.getAdapter().getView(2, null, blocks), ViewIds.wf_block_status_number);
  }

  /** The DNS answer that the filter writes back to the tun for a query of the name. */
  static FilterContext ask(String name, int id) throws Exception {
    WebFilterDevice.send(query(name, id));
    FilterContext answer = answer();
    assertEquals(id, answer.transactionId);
    return answer;
  }

  /** The next DNS answer that the filter writes back to the tun. */
  static FilterContext answer() throws Exception {
    byte[] reply = WebFilterDevice.receive(5000);
    return new FilterContext(java.util.Arrays.copyOfRange(reply, 28, reply.length), reply.length - 28);
  }

  /** An app's DNS query as the tun gives it: IPv4 and UDP headers, then the message. */
  static byte[] query(String name, int id) throws Exception {
    DataWriter writer = new DataWriter();
    new FilterContext(name, 1, 1).write(id, writer);
    byte[] dns = writer.toByteArray();
    byte[] packet = new byte[28 + dns.length];
    packet[0] = 0x45;
    ByteUtils.writeUnsignedShort(packet, 2, packet.length);
    packet[8] = 64;
    packet[9] = 17;
    ByteUtils.writeAddress(packet, 12, InetAddress.getByAddress(new byte[] {10, 0, 0, 2}));
    ByteUtils.writeAddress(packet, 16, AppSettings.wildcardAddress);
    ByteUtils.writeUnsignedShort(packet, 20, 40000);
    ByteUtils.writeUnsignedShort(packet, 22, 53);
    ByteUtils.writeUnsignedShort(packet, 24, 8 + dns.length);
    System.arraycopy(dns, 0, packet, 28, dns.length);
    return packet;
  }
}
