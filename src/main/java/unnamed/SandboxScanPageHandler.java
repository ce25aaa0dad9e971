package unnamed;

/**
 * The sandbox scan page; BACK returns to the hello page.
 */
public final class SandboxScanPageHandler extends MenuPageHandler {
    public SandboxScanPageHandler(ActivationPhase phase) {
        super(phase, NavigationTarget.HELLO, FragmentType.SANDBOX_SCAN);
    }
}
