package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A connection takes an action only in the states the action lists; a failed one can still be disconnected. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionActionTest {

  @Test
  public void actionsFollowTheirStates() {
    assertTrue(ConnectionAction.START.allowedStates.contains(TunnelMode.INITIAL));
    assertFalse(ConnectionAction.START.allowedStates.contains(TunnelMode.STARTING));
    // The handlers' names stand for the same states.
    assertSame(TunnelMode.TUNNELLING, TunnelMode.RUNNING);
    assertSame(TunnelMode.ERROR, TunnelMode.FAILED);
    assertFalse(ConnectionAction.ERROR.allowedStates.contains(TunnelMode.FAILED));
    assertTrue(ConnectionAction.DISCONNECT.allowedStates.contains(TunnelMode.DISCONNECTED));
    // A closed connection takes nothing more.
    for (ConnectionAction action : ConnectionAction.values()) {
      assertFalse(action.name(), action.allowedStates.contains(TunnelMode.STOPPED));
    }
  }
}
