/*
 * Static wrappers over two platform APIs. One builds an accessibility TouchDelegateInfo from a
 * caller-supplied map, which it passes through unchanged. The other turns TLS session tickets on
 * for a socket through SSLSockets.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

import javax.net.ssl.SSLSocket;

public abstract class AccessibilityCompat {

  public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map mouseOverDelegatesForHost) {
    return new AccessibilityNodeInfo.TouchDelegateInfo(mouseOverDelegatesForHost);
  }

  /**
   * Enables session tickets on the given socket.
   */
  public static void enableSessionTickets(SSLSocket socket) {
    SSLSockets.setUseSessionTickets(socket, true);
  }

}
