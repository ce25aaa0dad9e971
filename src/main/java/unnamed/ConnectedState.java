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
            StateHandler.handleDisconnect(state);
        }

        public DisconnectHandler(int i) {
            this();
        }
    }

    public static class ErrorHandler implements EventHandler {

        private ErrorHandler() {
        }

        @Override
        public final void handle(AppState2 state) {
            StateHandler.handleError(state);
        }

        public ErrorHandler(int i) {
            this();
        }
    }

    public ConnectedState() {
        super(TunnelMode.CONNECTED);
    }

    @Override
    public final void onEnter(AppState2 state) {
        ProfileHolder connectionInfo = state.profile;
        // Web-filter profiles show their own title; every other profile type shows the connected
        // title.
        if (connectionInfo.type == LicenseStatus.WEBFILTER) {
            state.setNotification(StringResources.notification_webfilter_on_title, NotificationColor.GREEN);
        } else {
            state.setNotification(StringResources.notification_connected_title, NotificationColor.GREEN);
        }
        // The view refresh is posted to the UI thread.
        AndroidEnv.app.runUi(new UiRefreshTask(state));
        state.listener.onConnected(state);
        LicenseStatus licenseType = connectionInfo.type;
        // Only SSL and IPsec tunnels force a refresh, and only when the endpoint is registered.
        if ((licenseType == LicenseStatus.SSL || licenseType == LicenseStatus.IPSEC) && Endpoint.isRegistered()) {
            NativeEndpoint.forceSendRefresh();
        }
    }

    @Override
    public final void onExit(AppState2 appState) {
        // Clears notification 123 on leaving the connected state.
        AndroidEnv.notificationManager.cancel(123);
    }

    @Override
    public final void registerHandlers(HandlerMap2 map) {
        // These two actions are the only ones handled while connected.
        map.put(ConnectionAction.DISCONNECT, new DisconnectHandler(0));
        map.put(ConnectionAction.ERROR, new ErrorHandler(0));
    }
}
