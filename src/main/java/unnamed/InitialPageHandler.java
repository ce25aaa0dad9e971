package unnamed;

/**
 * The state before the first page: it shows nothing and leads to every page.
 */
public final class InitialPageHandler extends ActivationState {
    public InitialPageHandler(ActivationPhase phase) {
        super(phase);
        putMenuPages();
    }

    @Override
    public final void onEnter() {
        AppState.reset();
    }
}
