package unnamed;

/**
 * The pages of the main screen. ScreenStateInitializer gives each its handler, which lists the
 * pages it leads to and shows the page on entry.
 */
public enum ActivationPhase {
    INITIAL, HELLO, TUNNEL_LIST, PREFERENCES, TUNNEL_CONNECT, TUNNEL_CONNECTED_STATUS, TUNNEL_SETTINGS,
    TUNNEL_CONNECTING, ERROR_STATUS, TUNNEL_ADD, ABOUT_PAGE, SANDBOX_SCAN, SANDBOX_HISTORY,
    SANDBOX_CONFIGURATION, AV_HISTORY, AV_DEVICE_SECURITY, AV_CONFIGURATION, DXX_AV_UI;

    static {
        // Loading the initializer sets the handlers, whichever class is touched first.
        ScreenStateInitializer.class.getName();
    }

    public ActivationState handler;
}
