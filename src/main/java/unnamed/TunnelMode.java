package unnamed;

/**
 * The states of a connection (AppState2), in the order the connection passes through them. The
 * state handlers name some of them otherwise: those names stand below for the same states.
 */
public enum TunnelMode {
    INITIAL,
    STARTING,
    TUNNELLING,
    ESTABLISHING,
    DESCRIPTORS,
    PROTECTING,
    CONNECTED,
    ERROR,
    DISCONNECTING;

    public static final TunnelMode RUNNING = TUNNELLING;
    public static final TunnelMode PROTECTED = CONNECTED;
    public static final TunnelMode FAILED = ERROR;
    public static final TunnelMode DISCONNECTED = ERROR;
    public static final TunnelMode STOPPED = DISCONNECTING;
    public static final TunnelMode NONE = DISCONNECTING;
}
