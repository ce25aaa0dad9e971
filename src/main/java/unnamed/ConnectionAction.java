/*
 * Actions that can be sent to a connection, each carrying the set of tunnel modes in which it is
 * allowed.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;

public enum ConnectionAction {
	START(TunnelMode.INITIAL),
	STARTED(TunnelMode.STARTING),
	TUNNEL_READY(TunnelMode.TUNNELLING),
	ESTABLISHED(TunnelMode.ESTABLISHING),
	PROTECT(TunnelMode.DESCRIPTORS),
	PROTECTED(TunnelMode.PROTECTING),
	UPDATE_NOTIFICATION(TunnelMode.STARTING, TunnelMode.TUNNELLING),
	/**
	 * ERROR is allowed in seven modes, and DISCONNECT in those same seven plus ERROR itself.
	 */
	ERROR(TunnelMode.INITIAL, TunnelMode.STARTING, TunnelMode.TUNNELLING, TunnelMode.ESTABLISHING,
			TunnelMode.DESCRIPTORS, TunnelMode.PROTECTING, TunnelMode.CONNECTED),
	DISCONNECT(TunnelMode.INITIAL, TunnelMode.STARTING, TunnelMode.TUNNELLING,
			TunnelMode.ESTABLISHING, TunnelMode.DESCRIPTORS, TunnelMode.PROTECTING,
			TunnelMode.CONNECTED, TunnelMode.ERROR);

	public final HashSet allowedStates;

	ConnectionAction(TunnelMode... states) {
		allowedStates = new HashSet();
		// A mode repeated in the argument list collapses into one set entry.
		Collections.addAll(allowedStates, states);
	}
}
