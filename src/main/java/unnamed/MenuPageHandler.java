package unnamed;

/**
 * Handler of a page that the side menu reaches: every page is reachable from it, BACK falls back to
 * the given target (none on a top page), and entering it shows the given fragment alone.
 */
public abstract class MenuPageHandler extends ActivationState {
    public final NavigationTarget backTarget;
    public final FragmentType page;

    public MenuPageHandler(ActivationPhase phase, NavigationTarget backTarget, FragmentType page) {
        super(phase);
        this.backTarget = backTarget;
        this.page = page;
        putMenuPages();
    }

    @Override
    public final NavigationTarget defaultTarget() {
        return backTarget;
    }

    @Override
    public void onEnter() {
        AppState.reset();
        AppState.show(page);
    }
}
