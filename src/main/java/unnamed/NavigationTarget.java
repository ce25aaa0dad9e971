package unnamed;

/**
 * Where a navigation request leads; the current page's handler maps it to the next page.
 */
public enum NavigationTarget {
    HELLO, ABOUT_PAGE, PREFERENCES, TUNNEL_LIST, TUNNEL_ADD, TUNNEL_SETTINGS, TUNNEL_CONNECT,
    TUNNEL_CONNECTING, TUNNEL_CONNECTED, TUNNEL_CONNECTED_STATUS, TUNNEL_DISCONNECT, SANDBOX_SCAN,
    SANDBOX_HISTORY, DXX_AV_UI, AV_DEVICE_SECURITY, AV_HISTORY, AV_CONFIGURATION, ERROR, BACK;

    /**
     * Enters the page that the current page maps this target to; a target the current page does
     * not list is ignored. BACK goes to the current page's default target.
     */
    public final void navigate(AppState state) {
        if (this == BACK) {
            Navigator.get().goBack(state);
            return;
        }
        ActivationPhase next = state.phase.handler.validTransitions.get(this);
        if (next != null) {
            state.enter(next);
        }
    }
}
