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
        // Initializing ScreenStateInitializer sets the handlers; the constants exist by now.
        try {
            Class.forName(ScreenStateInitializer.class.getName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public ActivationState handler;
}
