package unnamed;

/**
 * Mode state for a tunnel that is still coming up. Entering it starts the connector.
 */
public final class ProtectingState extends StateHandler {
    public ProtectingState() {
        super(TunnelMode.PROTECTING);
    }

    @Override
    public final void onStart(AppState2 state) {
        // The connection attempt begins as soon as this mode is entered.
        state.controller.enqueueProtect(state);
    }

    @Override
    public final void onStop(AppState2 state) {
        // Leaving the mode in any direction stops taking descriptor sockets, under their lock,
        // before the next mode runs.
        synchronized(DescriptorSocketBridge.lock) {
            DescriptorSocketBridge.accepting = false;
            DescriptorSocketBridge.closeQueuedSockets();
        }
    }

    /**
     * Only these four actions are handled in this mode. Becoming protected moves the tunnel on to
     * PROTECTED.
     */
    @Override
    public final void registerHandlers(HandlerMap2 handlers) {
        handlers.put(ConnectionAction.PROTECTED, new ProtectedHandler(0));
        handlers.put(ConnectionAction.DISCONNECT, new DisconnectHandler(0));
        handlers.put(ConnectionAction.ERROR, new ErrorHandler(0));
        handlers.put(ConnectionAction.UPDATE_NOTIFICATION, new UpdateNotificationHandler(0));
    }


    public static class ProtectedHandler implements EventHandler {
        /**
         * The int argument is ignored. It only selects the public constructor.
         */
        public ProtectedHandler(int unused) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            state.transitionTo(TunnelMode.PROTECTED);
        }

        private ProtectedHandler() {}
    }

    public static class DisconnectHandler implements EventHandler {
        public DisconnectHandler(int unused) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            StateHandler.enterDisconnecting(state);
        }

        private DisconnectHandler() {}
    }

    public static class ErrorHandler implements EventHandler {
        public ErrorHandler(int unused) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            StateHandler.enterFailed(state);
        }

        private ErrorHandler() {}
    }

    public static class UpdateNotificationHandler implements EventHandler {
        public UpdateNotificationHandler(int unused) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            StateHandler.showConnectingNotification(state);
        }

        private UpdateNotificationHandler() {}
    }

}
