package unnamed;

import android.net.VpnProfileState;

import java.util.function.Consumer;

/**
 * The callback of VpnTunnelController2's profile check (kind 6): each state of the IKEv2 profile
 * goes to the controller's onProfileStateChanged.
 */
public final class CallbackDispatch implements Consumer<VpnProfileState> {
    public final int kind;
    public final VpnTunnelController2 controller;
    public final AppState2 state;

    public CallbackDispatch(int kind, VpnTunnelController2 controller, AppState2 state) {
        this.kind = kind;
        this.controller = controller;
        this.state = state;
    }

    @Override
    public final void accept(VpnProfileState profileState) {
        VpnTunnelController2.onProfileStateChanged(controller, state, profileState);
    }
}
