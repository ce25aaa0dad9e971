/*
 * Base class for per-mode handlers of the tunnel state machine. Each subclass is tied to one
 * TunnelMode and registers its event handlers in a HandlerMap2. It may override the onStart and
 * onStop hooks, which do nothing by default. Handlers sort by the enum order of their TunnelMode.
 */
package unnamed;

public abstract class StateHandler implements Comparable {
    public final TunnelMode state;

    public StateHandler(TunnelMode state) {
        this.state = state;
    }

    public abstract void registerHandlers(HandlerMap2 handlers);

    public void onStart(AppState2 appState) { }

    public void onStop(AppState2 appState) {}

    @Override
    public final int compareTo(Object o) {
        // Throws ClassCastException when compared with anything other than a StateHandler.
        return this.state.compareTo(((StateHandler) o).state);
    }

    // shortcuts
    public static void enterDisconnecting(AppState2 appState) {appState.transitionTo(TunnelMode.DISCONNECTING);}
    public static void enterFailed(AppState2 appState) {appState.transitionTo(TunnelMode.FAILED);}
    public static void showConnectingNotification(AppState2 appState) {
        // WEBFILTER profiles get their own starting title and every other type gets the generic
        // connecting title, both shown in yellow.
        if (appState.profile.type==ConnectionStatus.WEBFILTER)
            appState.showNotification(StringResources.notification_webfilter_starting_title, StatusColor.YELLOW);
        else
            appState.showNotification(StringResources.notification_connecting_title, StatusColor.YELLOW);
    }
}
