package unnamed;

/** The state of one gateway connection (Feature), apart from the tunnel's own TunnelMode. */
public enum ConnectionState {
    IDLE,
    CONNECTING,
    ESTABLISHING,
    CONNECTED,
    ERROR,
    DISCONNECTED,
    EXITING
}
