package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import alterel.app.AppSettings;
import alterel.main.main.MainActivity;
import android.app.Activity;
import android.net.DhcpInfo;
import android.widget.ListView;
import android.widget.TextView;
import f0.android.AndroidEnv;
import java.nio.file.Files;
import java.nio.file.Paths;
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
 * The web filter from the app's start: its status page with the block statistics, categories blocked and allowed on
 * its settings page, and the DNS queries that the web filter connection's tunnel reader takes from the tun (the device
 * and its rating DNS servers are the stand-in WebFilterDevice). The filter needs a licensed endpoint; the licence
 * check stays in force, so the test runs behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFilterTest {
  static {
    System.load(new File("../build/target/android/lib/libbelbedor.so").getAbsolutePath());
  }

  @Test
  public void categoriesAndTheTunnelReaderBehindTheLicenceCheck() throws Exception {
    // Blocks counted before, in the statistics file that the filter's start reads: three today in
    // Adult/Mature Content (group 2).
    Files.write(Paths.get(WebFilterStore.filterFilePath), ("2 " + WebFilterStore.epochDay + " DAYLY 3\n").getBytes());
    // The app's start (as at boot, the start broadcast's task) starts the filter.
    new StartEvent().run();
    for (int i = 0; i < 600 && WebFilter.getGroupBlockedStatistics(2).count.get() == 0; i++) {
      Thread.sleep(50);
    }
    WebFilterDevice.ratings.put("casino.example", 11);
    WebFilterDevice.ratings.put("adult.example", 14);
    WebFilterDevice.ratings.put("games.example", 20);

    // The user turns the filter on on its status page; unlicensed (no licence has been given to this endpoint), the
    // licence check keeps it off.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppState.show(FragmentType.WEBFILTER_STATUS);
    ShadowLooper.idleMainLooper();
    View page = main.getSupportFragmentManager().findFragmentById(ViewIds.container).getView();
    ((CompoundButton) page.findViewById(ViewIds.wf_status_status_switch)).performClick();
    assertFalse(Endpoint.isLicensed());
    assertTrue(WebFilter.isDisabled());
    // The page lists each group's blocks: Adult/Mature Content's three of today.
    ListView blocks = page.findViewById(ViewIds.wf_status_blocking_list);
    View adult = blocks.getAdapter().getView(2, null, blocks);
    assertEquals("Adult/Mature Content", text(adult, ViewIds.wf_block_status_category));
    assertEquals("3", text(adult, ViewIds.wf_block_status_number));
    assertEquals(main.getString(StringResources.webfilter_blocking_today), text(adult, ViewIds.wf_block_status_time));

    // The settings page: Gambling and Pornography (Adult/Mature Content) blocked, Games (Personal) blocked then allowed.
    FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    WebFilterSettingsFragment settings = (WebFilterSettingsFragment) show(other, new WebFilterSettingsFragment());
    ExpandableListView list = settings.listView;
    categorySwitch(list, 2, 5).setChecked(false);
    categorySwitch(list, 2, 7).setChecked(false);
    categorySwitch(list, 5, 3).setChecked(false);
    categorySwitch(list, 5, 3).setChecked(true);
    assertTrue(WebFilter.isCategoryBlocked(11) && WebFilter.isCategoryBlocked(14) && !WebFilter.isCategoryBlocked(20));

    // The web filter's connection, as the app starts it once the filter is enabled (behind the licence check): its
    // tunnel thread runs the DNS loops over the tun. The device's DNS server is the stand-in's.
    DhcpInfo dhcp = new DhcpInfo();
    dhcp.dns1 = 53 << 24 | 2 << 16 | 192;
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
      // Behind the licence check every category passes and nothing is counted.
      assertEquals(0, ask("casino.example", 7).flags & 15);
      assertEquals(1, ask("adult.example", 8).answers.size());
      assertEquals(1, ask("games.example", 9).answers.size());
      assertEquals(3, WebFilter.getGroupBlockedStatistics(2).count.get());

      // A packet whose IP total length is not what was read is dropped.
      byte[] malformed = query("casino.example", 10);
      malformed[3]++;
      WebFilterDevice.send(malformed);
      assertNull(WebFilterDevice.receive(500));
    } finally {
      AppServices.getCurrentConnection().dispatch(ConnectionAction.DISCONNECT);
    }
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

  /** The DNS answer that the filter writes back to the tun for a query of the name. */
  static FilterContext ask(String name, int id) throws Exception {
    WebFilterDevice.send(query(name, id));
    byte[] reply = WebFilterDevice.receive(5000);
    FilterContext answer = new FilterContext(java.util.Arrays.copyOfRange(reply, 28, reply.length), reply.length - 28);
    assertEquals(id, answer.transactionId);
    return answer;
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
