package unnamed;

/**
 * The about page; BACK returns to the hello page.
 */
public final class AboutPageHandler extends ActivationState {
    public AboutPageHandler(ActivationPhase phase) {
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
        AppState.show(FragmentType.ABOUT_PAGE);
    }
}
