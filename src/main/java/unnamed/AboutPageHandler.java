package unnamed;

/**
 * The about page; BACK returns to the hello page.
 */
public final class AboutPageHandler extends MenuPageHandler {
    public AboutPageHandler(ActivationPhase phase) {
        super(phase, NavigationTarget.HELLO, FragmentType.ABOUT_PAGE);
    }
}
