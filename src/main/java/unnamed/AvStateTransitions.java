/*
 * Defines the navigation state for the device-security screens. The constructor fills the
 * inherited validTransitions map, which pairs each allowed navigation target with the phase it
 * leads to. defaultTarget names the target used when none is requested, and onEnter resets app
 * state and shows the device-security fragment. A target with no entry here gets no phase from
 * this map.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AvStateTransitions extends ActivationState {
    public AvStateTransitions(ActivationPhase currentState) {
        super(currentState);
        // The null check runs after super, so a null state has already reached the parent
        // constructor before it is rejected here.
        Intrinsics.checkNotNullParameter(currentState, "state");
        this.validTransitions.put(NavigationTarget.HELLO, ActivationPhase.HELLO);
        this.validTransitions.put(NavigationTarget.ABOUT_PAGE, ActivationPhase.ABOUT_PAGE);
        this.validTransitions.put(NavigationTarget.PREFERENCES, ActivationPhase.PREFERENCES);
        this.validTransitions.put(NavigationTarget.TUNNEL_LIST, ActivationPhase.TUNNEL_LIST);
        this.validTransitions.put(NavigationTarget.TUNNEL_ADD, ActivationPhase.TUNNEL_ADD);
        this.validTransitions.put(NavigationTarget.TUNNEL_SETTINGS, ActivationPhase.TUNNEL_SETTINGS);

        this.validTransitions.put(NavigationTarget.TUNNEL_CONNECT, ActivationPhase.TUNNEL_CONNECT);
        this.validTransitions.put(NavigationTarget.TUNNEL_CONNECTED_STATUS, ActivationPhase.TUNNEL_CONNECTED_STATUS);
        // Disconnect shares the TUNNEL_CONNECT phase instead of having a phase of its own, so
        // connect and disconnect lead to the same phase.
        this.validTransitions.put(NavigationTarget.TUNNEL_DISCONNECT, ActivationPhase.TUNNEL_CONNECT);

        this.validTransitions.put(NavigationTarget.AV_DEVICE_SECURITY, ActivationPhase.AV_DEVICE_SECURITY);

        this.validTransitions.put(NavigationTarget.DXX_AV_UI, ActivationPhase.DXX_AV_UI);
        this.validTransitions.put(NavigationTarget.SANDBOX_SCAN, ActivationPhase.SANDBOX_SCAN);
        this.validTransitions.put(NavigationTarget.AV_HISTORY, ActivationPhase.AV_HISTORY);
        this.validTransitions.put(NavigationTarget.AV_CONFIGURATION, ActivationPhase.AV_CONFIGURATION);

        // The ERROR target maps to a phase with a different name, ERROR_STATUS.
        this.validTransitions.put(NavigationTarget.ERROR, ActivationPhase.ERROR_STATUS);
    }

    @Override
    public final NavigationTarget defaultTarget() {
        return NavigationTarget.DXX_AV_UI;
    }

    @Override
    public final void onEnter() {
        // Reset runs before show, so the device-security fragment appears on freshly reset state.
        AppState.reset();
        AppState.show(FragmentType.AV_DEVICE_SECURITY);
    }
}
