package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import alterel.app.AppSettings;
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
 * The web filter: categories blocked and allowed on its settings page, and the DNS queries that the tunnel reader
 * takes from the tun (the device and its rating DNS servers are the stand-in WebFilterDevice). The filter needs a
 * licensed endpoint; the licence check stays in force, so the test runs behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFilterTest {
  static {
    System.load(new File("../build/target/android/lib/libbelbedor.so").getAbsolutePath());
  }

  @Test
  public void categoriesAndTheTunnelReaderBehindTheLicenceCheck() throws Exception {
    new WebFilterStartTask().run();
    WebFilterDevice.ratings.put("casino.example", 11);
    WebFilterDevice.ratings.put("adult.example", 14);
    WebFilterDevice.ratings.put("games.example", 20);

    // The user turns the filter on on its status page; unlicensed (no licence has been given to this endpoint), the
    // licence check keeps it off.
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    CompoundButton status = (CompoundButton) show(activity, new WebFilterStatusFragment()).getView();
    status.performClick();
    assertFalse(Endpoint.isLicensed());
    assertTrue(WebFilter.isDisabled());

    // The settings page: Gambling and Pornography (Adult/Mature Content) blocked, Games (Personal) blocked then allowed.
    FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    WebFilterSettingsFragment settings = (WebFilterSettingsFragment) show(other, new WebFilterSettingsFragment());
    ExpandableListView list = settings.listView;
    categorySwitch(list, 2, 5).setChecked(false);
    categorySwitch(list, 2, 7).setChecked(false);
    categorySwitch(list, 5, 3).setChecked(false);
    categorySwitch(list, 5, 3).setChecked(true);
    assertTrue(WebFilter.isCategoryBlocked(11) && WebFilter.isCategoryBlocked(14) && !WebFilter.isCategoryBlocked(20));

    VpnContext running = new VpnContext();
    InetAddress server = InetAddress.getByAddress(new byte[] {(byte) 192, 0, 2, 53});
    new Thread(new TunPacketReader(new TunnelSettings(new DnsProxy(running), new InetAddress[] {server}, null))).start();
    new Thread(new PacketReader(new DnsProxy(running), AppSettings.wildcardAddress)).start();
    try {
      // Behind the licence check every category passes and nothing is counted.
      int blockedBefore = WebFilter.getGroupBlockedStatistics(2).count.get();
      assertEquals(0, ask("casino.example", 7).flags & 15);
      assertEquals(1, ask("adult.example", 8).answers.size());
      assertEquals(1, ask("games.example", 9).answers.size());
      assertEquals(blockedBefore, WebFilter.getGroupBlockedStatistics(2).count.get());

      // A packet whose IP total length is not what was read is dropped.
      byte[] malformed = query("casino.example", 10);
      malformed[3]++;
      WebFilterDevice.send(malformed);
      assertNull(WebFilterDevice.receive(500));
    } finally {
      running.clear();
    }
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
