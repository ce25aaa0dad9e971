package unnamed;

/**
 * The sandbox scan page; BACK returns to the hello page.
 */
public final class SandboxScanPageHandler extends ActivationState {
    public SandboxScanPageHandler(ActivationPhase phase) {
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
        AppState.show(FragmentType.SANDBOX_SCAN);
    }
}
