package unnamed;

import java.util.Collections;
import java.util.HashSet;

/**
 * Each action lists the connection states in which it may be applied.
 */
public enum ConnectionAction {
	START(ConnectionState.INITIAL),
	STARTED(ConnectionState.STARTING),
	TUNNEL_READY(ConnectionState.TUNNELLING),
	ESTABLISHED(ConnectionState.ESTABLISHING),
	PROTECT(ConnectionState.DESCRIPTORS),
	PROTECTED(ConnectionState.PROTECTING),
	UPDATE_NOTIFICATION(ConnectionState.STARTING, ConnectionState.TUNNELLING),
	/**
	 * ERROR is allowed from every state except ERROR itself; DISCONNECT is also allowed from
	 * ERROR.
	 */
	ERROR(ConnectionState.INITIAL, ConnectionState.STARTING, ConnectionState.TUNNELLING, ConnectionState.ESTABLISHING,
			ConnectionState.DESCRIPTORS, ConnectionState.PROTECTING, ConnectionState.CONNECTED),
	DISCONNECT(ConnectionState.INITIAL, ConnectionState.STARTING, ConnectionState.TUNNELLING,
			ConnectionState.ESTABLISHING, ConnectionState.DESCRIPTORS, ConnectionState.PROTECTING,
			ConnectionState.CONNECTED, ConnectionState.ERROR);

	public final HashSet allowedStates;

	ConnectionAction(ConnectionState... states) {
		allowedStates = new HashSet();
		Collections.addAll(allowedStates, states);
	}
}
