package unnamed;

/** Hands an action to the connection's state machine. */
public final class NotifyEvent extends AbstractStateAction {
    public final ConnectionAction action;

    public NotifyEvent(AppState2 state, ConnectionAction action) {
        super(state);
        this.action = action;
    }

    @Override
    public final void perform() {
        state.dispatch(action);
    }
}
