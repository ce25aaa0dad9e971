/*
 * Tunnel state for STARTING. On entry it asks the controller for VPN permission and enters the
 * failed state if that call throws. While in this state, STARTED moves to RUNNING, DISCONNECT
 * begins disconnecting, ERROR enters the failed state, and UPDATE_NOTIFICATION shows the
 * connecting notification. The handlers hold no fields, so a single instance serves each action.
 */
package unnamed;

public final class StartingState extends StateHandler {
    public StartingState() {
        super(TunnelMode.STARTING);
    }

    @Override
    public final void registerHandlers(HandlerMap2 map) {
        map.put(ConnectionAction.STARTED, new StartHandler(0));
        map.put(ConnectionAction.DISCONNECT, new DisconnectHandler(0));
        map.put(ConnectionAction.ERROR, new ErrorHandler(0));
        map.put(ConnectionAction.UPDATE_NOTIFICATION, new UpdateNotificationHandler(0));
    }

    @Override
    public final void onStart(AppState2 state) {
        try {
            // Any throwable, errors included, is swallowed and leads to the failed state; a normal
            // return skips that.
            state.controller.requestVpnPermission(state);
            return;
        } catch (Throwable e) {
        }
        StateHandler.enterFailed(state);
    }

    public static class StartHandler implements EventHandler {
        /**
         * The int argument is ignored; it only selects this public constructor instead of the
         * private one.
         */
        public StartHandler(int i) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            state.transitionTo(TunnelMode.RUNNING);
        }

        private StartHandler() {
        }
    }

    public static class DisconnectHandler implements EventHandler {
        public DisconnectHandler(int i) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            StateHandler.enterDisconnecting(state);
        }

        private DisconnectHandler() {
        }
    }

    public static class ErrorHandler implements EventHandler {
        public ErrorHandler(int i) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            StateHandler.enterFailed(state);
        }

        private ErrorHandler() {
        }
    }

    public static class UpdateNotificationHandler implements EventHandler {
        public UpdateNotificationHandler(int i) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            StateHandler.showConnectingNotification(state);
        }

        private UpdateNotificationHandler() {
        }
    }
}
