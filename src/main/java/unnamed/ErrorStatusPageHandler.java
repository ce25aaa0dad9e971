package unnamed;

/**
 * The error page; BACK returns to the hello page.
 */
public final class ErrorStatusPageHandler extends ActivationState {
    public ErrorStatusPageHandler(ActivationPhase phase) {
        super(phase);
        putMenuPages();
    }

    @Override
    public final NavigationTarget defaultTarget() {
        return NavigationTarget.HELLO;
    }

    @Override
    public final void onEnter() {
        AppState.reset();
        AppState.show(FragmentType.ERROR_STATUS);
    }
}
