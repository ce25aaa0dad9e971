package unnamed;

/**
 * The tunnel list (the side menu's page); BACK returns to the hello page.
 */
public final class TunnelListPageHandler extends ActivationState {
    public TunnelListPageHandler(ActivationPhase phase) {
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
        AppState.show(FragmentType.SIDE_MENU);
    }
}
