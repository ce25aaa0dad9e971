package unnamed;

/** Shows the user a message of the tunnel. */
public final class MessageEvent extends AbstractStateAction {
    public final String message;

    public MessageEvent(AppState2 state, String message) {
        super(state);
        this.message = message;
    }

    @Override
    public final void perform() {
        state.showMessage(message, false);
    }
}
