/*
 * An ActivationState whose constructor passes the phase to the superclass and then registers, in
 * the inherited phases table, the phase for each navigation target. Entering this state always
 * resets AppState and shows the TUNNEL_CONNECTING fragment, whichever target led here.
 */
package unnamed;

/**
 * Maps each navigation target to the activation phase it belongs to. defaultTarget returns null, so
 * this state names no target of its own.
 */
public final class ViewStateMapping extends ActivationState {
    @Override // unnamed.ActivationState
    public final NavigationTarget defaultTarget() {
        return null;
    }

    public ViewStateMapping(ActivationPhase phase) {
        super(phase);
        // Most targets map to the phase of the same name; the exceptions are marked below.
        super.phases.put(NavigationTarget.HELLO, ActivationPhase.HELLO);
        super.phases.put(NavigationTarget.ABOUT_PAGE, ActivationPhase.ABOUT_PAGE);
        super.phases.put(NavigationTarget.PREFERENCES, ActivationPhase.PREFERENCES);
        super.phases.put(NavigationTarget.TUNNEL_LIST, ActivationPhase.TUNNEL_LIST);
        super.phases.put(NavigationTarget.TUNNEL_ADD, ActivationPhase.TUNNEL_ADD);
        super.phases.put(NavigationTarget.TUNNEL_SETTINGS, ActivationPhase.TUNNEL_SETTINGS);
        super.phases.put(NavigationTarget.TUNNEL_CONNECT, ActivationPhase.TUNNEL_CONNECT);
        super.phases.put(NavigationTarget.TUNNEL_CONNECTING, ActivationPhase.TUNNEL_CONNECTING);
        // The connected and connected-status targets share the TUNNEL_CONNECTED_STATUS phase.
        super.phases.put(NavigationTarget.TUNNEL_CONNECTED, ActivationPhase.TUNNEL_CONNECTED_STATUS);
        super.phases.put(NavigationTarget.TUNNEL_CONNECTED_STATUS, ActivationPhase.TUNNEL_CONNECTED_STATUS);
        // Disconnecting maps back to the TUNNEL_CONNECT phase rather than to a phase of its own.
        super.phases.put(NavigationTarget.TUNNEL_DISCONNECT, ActivationPhase.TUNNEL_CONNECT);
        super.phases.put(NavigationTarget.SANDBOX_SCAN, ActivationPhase.SANDBOX_SCAN);
        super.phases.put(NavigationTarget.DXX_AV_UI, ActivationPhase.DXX_AV_UI);
        super.phases.put(NavigationTarget.AV_DEVICE_SECURITY, ActivationPhase.AV_DEVICE_SECURITY);
        super.phases.put(NavigationTarget.AV_HISTORY, ActivationPhase.AV_HISTORY);
        super.phases.put(NavigationTarget.AV_CONFIGURATION, ActivationPhase.AV_CONFIGURATION);
        super.phases.put(NavigationTarget.SANDBOX_HISTORY, ActivationPhase.SANDBOX_HISTORY);
        // Errors map to ERROR_STATUS.
        super.phases.put(NavigationTarget.ERROR, ActivationPhase.ERROR_STATUS);
    }

    @Override // unnamed.ActivationState
    public final void onEnter() {
        // Reset runs before show, so the TUNNEL_CONNECTING fragment is shown on whatever state
        // reset leaves.
        AppState.reset();
        AppState.show(FragmentType.TUNNEL_CONNECTING);
    }
}
