package unnamed;

/**
 * The sandbox settings; BACK returns to the sandbox scan page.
 */
public final class SandboxConfigurationPageHandler extends ActivationState {
    public SandboxConfigurationPageHandler(ActivationPhase phase) {
        super(phase);
        putMenuPages();
    }

    @Override
    public final NavigationTarget defaultTarget() {
        return NavigationTarget.SANDBOX_SCAN;
    }

    @Override
    public final void onEnter() {
        AppState.reset();
        AppState.show(FragmentType.SANDBOX_CONFIGURATION);
    }
}
