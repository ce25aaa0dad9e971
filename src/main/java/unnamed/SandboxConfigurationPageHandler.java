package unnamed;

/**
 * The sandbox settings; BACK returns to the sandbox scan page.
 */
public final class SandboxConfigurationPageHandler extends MenuPageHandler {
    public SandboxConfigurationPageHandler(ActivationPhase phase) {
        super(phase, NavigationTarget.SANDBOX_SCAN, FragmentType.SANDBOX_CONFIGURATION);
    }
}
