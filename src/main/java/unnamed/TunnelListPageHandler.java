package unnamed;

/**
 * The tunnel list (the side menu's page); BACK returns to the hello page.
 */
public final class TunnelListPageHandler extends MenuPageHandler {
    public TunnelListPageHandler(ActivationPhase phase) {
        super(phase, NavigationTarget.HELLO, FragmentType.SIDE_MENU);
    }
}
