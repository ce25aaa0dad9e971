/*
 * Handler for TunnelMode.TUNNELLING. Entering the mode queues a connect on the controller, and
 * leaving it cancels notification 123. TUNNEL_READY moves to CONNECTED, DISCONNECT to
 * DISCONNECTING and ERROR to FAILED. UPDATE_NOTIFICATION refreshes the connecting notification
 * without any transition.
 */
package unnamed;

import f0.android.AndroidEnv;

public final class TunnelingHandler extends StateHandler {
    public TunnelingHandler() {
        super(TunnelMode.TUNNELLING);
    }

    @Override
    public final void onStart(AppState2 appState) {
        // Any throwable from enqueueConnect is swallowed, so a failed start raises no event here
        // and the mode stays TUNNELLING.
        try { appState.controller.enqueueConnect(appState); } catch (Throwable ignored) { }
    }

    @Override
    public final void onStop(AppState2 appState) {
        // The id has to match the one the notification was posted with, or the notification stays
        // visible.
        AndroidEnv.notificationManager.cancel(123);
    }

    @Override
    public final void registerHandlers(HandlerMap2 handlers) {
        // Each registration creates a new handler object, and none of these handler classes holds
        // state.
        handlers.put(ConnectionAction.TUNNEL_READY, new TunnelReadyHandler());
        handlers.put(ConnectionAction.DISCONNECT, new DisconnectHandler());
        handlers.put(ConnectionAction.ERROR, new ErrorHandler());
        handlers.put(ConnectionAction.UPDATE_NOTIFICATION, new UpdateNotificationHandler());
    }

    public static class TunnelReadyHandler implements EventHandler {
        @Override
        public final void handle(AppState2 appState) {
            appState.transitionTo(TunnelMode.CONNECTED);
        }
    }

    public static class DisconnectHandler implements EventHandler {
        @Override
        public final void handle(AppState2 appState) {
            enterDisconnecting(appState);
        }
    }

    public static class ErrorHandler implements EventHandler {
        @Override
        public final void handle(AppState2 appState) {
            enterFailed(appState);
        }
    }

    public static class UpdateNotificationHandler implements EventHandler {
        @Override
        public final void handle(AppState2 appState) {
            showConnectingNotification(appState);
        }
    }
}
