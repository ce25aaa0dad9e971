package unnamed;

/**
 * Mode state for a tunnel that is still coming up. Entering it starts the connector.
 */
public final class ProtectingState extends ModeState {
    public ProtectingState() {
        super(TunnelMode.PROTECTING);
    }

    @Override
    public final void onEnter(AppState2 state) {
        // The connection attempt begins as soon as this mode is entered.
        state.connector.start(state);
    }

    @Override
    public final void onLeave(AppState2 state) {
        // Leaving the mode in any direction turns protection monitoring off, under its lock,
        // before the next mode runs.
        synchronized(ProtectionMonitor.LOCK) {
            ProtectionMonitor.enabled = false;
            ProtectionMonitor.update();
        }
    }

    /**
     * Only these four actions are handled in this mode. Becoming protected moves the tunnel on to
     * PROTECTED.
     */
    @Override
    public final void registerHandlers(ActionHandlers handlers) {
        handlers.put(ConnectionAction.PROTECTED, new ProtectedHandler(0));
        handlers.put(ConnectionAction.DISCONNECT, new DisconnectHandler(0));
        handlers.put(ConnectionAction.ERROR, new ErrorHandler(0));
        handlers.put(ConnectionAction.UPDATE_NOTIFICATION, new UpdateNotificationHandler(0));
    }


    public static class ProtectedHandler implements ActionHandler {
        /**
         * The int argument is ignored. It only selects the public constructor.
         */
        public ProtectedHandler(int unused) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            state.setMode(TunnelMode.PROTECTED);
        }

        private ProtectedHandler() {}
    }

    public static class DisconnectHandler implements ActionHandler {
        public DisconnectHandler(int unused) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            ModeState.disconnect(state);
        }

        private DisconnectHandler() {}
    }

    public static class ErrorHandler implements ActionHandler {
        public ErrorHandler(int unused) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            ModeState.fail(state);
        }

        private ErrorHandler() {}
    }

    public static class UpdateNotificationHandler implements ActionHandler {
        public UpdateNotificationHandler(int unused) {
            this();
        }

        @Override
        public final void handle(AppState2 state) {
            ModeState.updateNotification(state);
        }

        private UpdateNotificationHandler() {}
    }

}
