/*
 * State handler for the CONNECTED tunnel mode. On entry it posts a green notification, refreshes
 * the UI on the UI thread, saves the connection preferences and, for SSL or IPsec with a
 * registered endpoint, forces a refresh. On exit it cancels a notification. A DISCONNECT event
 * moves to the disconnecting state and an ERROR event to the failed state.
 */
package unnamed;

import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;

import belbedor.NativeEndpoint;

public final class ConnectedState extends StateHandler {

    public static class DisconnectHandler implements EventHandler {

        private DisconnectHandler() {
        }

        @Override
        public final void handle(AppState2 state) {
            StateHandler.enterDisconnecting(state);
        }

        /**
         * The int argument is ignored and only gives callers a public route to the private
         * constructor.
         */
        public DisconnectHandler(int i) {
            this();
        }
    }

    public static class ErrorHandler implements EventHandler {

        private ErrorHandler() {
        }

        @Override
        public final void handle(AppState2 state) {
            StateHandler.enterFailed(state);
        }

        public ErrorHandler(int i) {
            this();
        }
    }

    public ConnectedState() {
        super(TunnelMode.CONNECTED);
    }

    @Override
    public final void onStart(AppState2 state) {
        Task connectionInfo = state.profile;
        // WEBFILTER profiles get their own title, and every other type gets the connected title.
        if (connectionInfo.type == ConnectionStatus.WEBFILTER) {
            state.showNotification(StringResources.notification_webfilter_on_title, StatusColor.GREEN);
        } else {
            state.showNotification(StringResources.notification_connected_title, StatusColor.GREEN);
        }
        AndroidEnv.app.runUi(new UiRefreshTask(state));
        state.controller.saveConnectionPrefs(state);
        ConnectionStatus licenseType = connectionInfo.type;
        // The refresh is forced only for SSL and IPSEC profiles, and only when the endpoint
        // reports that it is registered.
        if ((licenseType == ConnectionStatus.SSL || licenseType == ConnectionStatus.IPSEC) && Endpoint.isRegistered()) {
            NativeEndpoint.forceSendRefresh();
        }
    }

    @Override
    public final void onStop(AppState2 appState) {
        AndroidEnv.notificationManager.cancel(123);
    }

    @Override
    public final void registerHandlers(HandlerMap2 map) {
        map.put(ConnectionAction.DISCONNECT, new DisconnectHandler(0));
        map.put(ConnectionAction.ERROR, new ErrorHandler(0));
    }
}
