package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The connection's state machine: its branches on actions the states allow or not. */
@RunWith(RobolectricTestRunner.class)
public class AppState2Test {
  private AppState2 connection(TunnelMode mode) {
    Task task = ProfileRegistry.create("T" + System.nanoTime(), ConnectionStatus.SSL.tag, ConfigSourceType.USER);
    AppState2 state = new AppState2(new AppNavigator(), task, null, null, null);
    state.mode = mode;
    return state;
  }

  @Test
  public void anActionTheStateDoesNotAllowIsDropped() {
    AppState2 state = connection(TunnelMode.CONNECTED);
    state.dispatch(ConnectionAction.TUNNEL_READY);
    assertEquals(TunnelMode.CONNECTED, state.mode);
  }

  @Test
  public void aFailureIsShownThenClosedByDisconnect() {
    AppState2 state = connection(TunnelMode.TUNNELLING);
    state.handler = null;
    state.fail(StringResources.notification_bad_user_or_password_msg);
    assertEquals(TunnelMode.ERROR, state.mode);
    state.dispatch(ConnectionAction.DISCONNECT);
    assertEquals(TunnelMode.DISCONNECTING, state.mode);
    assertTrue(state.stopped);
    state.dispatch(ConnectionAction.START);
    assertEquals(TunnelMode.DISCONNECTING, state.mode);
  }

  @Test
  public void tunnelReadyConnects() {
    AppState2 state = connection(TunnelMode.TUNNELLING);
    state.dispatch(ConnectionAction.TUNNEL_READY);
    assertEquals(TunnelMode.CONNECTED, state.mode);
  }

  /** An IKEv2 tunnel, set as its settings pages write it (AES with its key length), builds the platform profile. */
  @Test
  public void anIkev2TunnelBuildsItsPlatformProfile() {
    IpsecProfile tunnel = IpsecProfile.saveIpsecProfile("K" + System.nanoTime(), "vpn.example.test", "", "", "", true, "s3cret", "me",
        false, "2", false, false, false, "", "aes|sha256", "aes|sha1", "", "", "14", false, "", "", "aes|sha256", "aes|sha1", "", "", "14",
        "", "", "", "", ConfigSourceType.USER);
    for (String key : new String[] {"ph1-alg.encryp-aes-key-len-1", "ph1-alg.encryp-aes-key-len-2", "ph2-alg.encryp-aes-key-len-1", "ph2-alg.encryp-aes-key-len-2"}) {
      tunnel.put(key, "256");
    }
    assertTrue(new AppState2(new AppNavigator(), tunnel, null, null, null).controller instanceof VpnTunnelController2);
    assertNotNull(new IkeProfileBuilder(null).buildProfile(tunnel));
  }
}
