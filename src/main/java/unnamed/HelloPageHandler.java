package unnamed;

/**
 * The main screen's first page; a top page, so BACK leaves the screen from it.
 */
public final class HelloPageHandler extends ActivationState {
    public HelloPageHandler(ActivationPhase phase) {
        super(phase);
        putMenuPages();
    }

    @Override
    public final void onEnter() {
        AppState.reset();
        AppState.show(FragmentType.HELLO);
    }
}
