package unnamed;

/** Asks the connection's VPN thread to refresh its status. */
public final class StatusCheckEvent extends AbstractStateAction {
    public StatusCheckEvent(AppState2 state) {
        super(state);
    }

    @Override
    public final void perform() {
        VpnThread thread = state.controller.getVpnThread();
        if (thread != null) {
            thread.refresh();
        }
    }
}
