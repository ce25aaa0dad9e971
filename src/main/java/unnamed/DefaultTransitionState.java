/*
 * Activation state whose default target is the sandbox scan. Its table maps each allowed
 * navigation target to the phase that target leads to. Construction fills the inherited
 * validTransitions map, and entering the state resets AppState and then shows the sandbox history
 * fragment.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultTransitionState extends ActivationState {
    @Override
    public final NavigationTarget defaultTarget() {
        return NavigationTarget.SANDBOX_SCAN;
    }

    /**
     * Each put is preceded by a null check on the inherited map. A superclass that left
     * validTransitions null therefore fails here with an exception naming the map.
     */
    public DefaultTransitionState(ActivationPhase activationPhase) {
        super(activationPhase);
        Intrinsics.checkNotNullParameter(activationPhase, "state");
        Map map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        // Most targets map to the phase of the same name. The exceptions are TUNNEL_DISCONNECT,
        // which leads to TUNNEL_CONNECT, and ERROR, which leads to ERROR_STATUS. Adding a target
        // means adding one put here, and a repeated key would replace the earlier phase.
        map.put(NavigationTarget.HELLO, ActivationPhase.HELLO);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        map.put(NavigationTarget.ABOUT_PAGE, ActivationPhase.ABOUT_PAGE);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        map.put(NavigationTarget.PREFERENCES, ActivationPhase.PREFERENCES);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        map.put(NavigationTarget.TUNNEL_LIST, ActivationPhase.TUNNEL_LIST);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        map.put(NavigationTarget.TUNNEL_ADD, ActivationPhase.TUNNEL_ADD);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        map.put(NavigationTarget.TUNNEL_SETTINGS, ActivationPhase.TUNNEL_SETTINGS);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        map.put(NavigationTarget.TUNNEL_CONNECT, ActivationPhase.TUNNEL_CONNECT);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        map.put(NavigationTarget.TUNNEL_CONNECTED_STATUS, ActivationPhase.TUNNEL_CONNECTED_STATUS);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        // Disconnecting goes through the TUNNEL_CONNECT phase rather than a phase of its own.
        map.put(NavigationTarget.TUNNEL_DISCONNECT, ActivationPhase.TUNNEL_CONNECT);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        map.put(NavigationTarget.SANDBOX_SCAN, ActivationPhase.SANDBOX_SCAN);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        map.put(NavigationTarget.DXX_AV_UI, ActivationPhase.DXX_AV_UI);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        map.put(NavigationTarget.SANDBOX_HISTORY, ActivationPhase.SANDBOX_HISTORY);
        map = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(map, "validTransitions");
        map.put(NavigationTarget.ERROR, ActivationPhase.ERROR_STATUS);
    }

    @Override
    public final void onEnter() {
        // Resets AppState and only then shows the sandbox history fragment, even though
        // defaultTarget names the sandbox scan.
        AppState.reset();
        AppState.show(FragmentType.SANDBOX_HISTORY);
    }
}
