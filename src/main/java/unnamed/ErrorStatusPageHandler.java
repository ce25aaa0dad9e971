package unnamed;

/**
 * The error page; BACK returns to the hello page.
 */
public final class ErrorStatusPageHandler extends MenuPageHandler {
    public ErrorStatusPageHandler(ActivationPhase phase) {
        super(phase, NavigationTarget.HELLO, FragmentType.ERROR_STATUS);
    }
}
