/*
 * Activation state whose constructor fills the inherited validTransitions map with fifteen
 * navigation targets and the phase each one leads to. Entering it clears the app state and shows
 * the AV history fragment. The map is filled once per instance, at construction.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation state that lists, for each navigation target, the phase it leads to.
 * Its default target is DXX_AV_UI.
 */
public final class NavigationStateMachine extends ActivationState {
    
    /**
     * super(state) must run first, so a null state reaches the parent constructor before
     * checkNotNullParameter can reject it.
     */
    public NavigationStateMachine(ActivationPhase state) {
        super(state);
        Intrinsics.checkNotNullParameter(state, "state");

        // validTransitions is read again and checked before each put; a null map fails with a
        // message naming validTransitions.
        Map<NavigationTarget, ActivationPhase> transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        // Most entries map a target to the phase of the same name.
        transitions.put(NavigationTarget.HELLO, ActivationPhase.HELLO);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        transitions.put(NavigationTarget.ABOUT_PAGE, ActivationPhase.ABOUT_PAGE);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        transitions.put(NavigationTarget.PREFERENCES, ActivationPhase.PREFERENCES);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        transitions.put(NavigationTarget.TUNNEL_LIST, ActivationPhase.TUNNEL_LIST);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        transitions.put(NavigationTarget.TUNNEL_ADD, ActivationPhase.TUNNEL_ADD);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        transitions.put(NavigationTarget.TUNNEL_SETTINGS, ActivationPhase.TUNNEL_SETTINGS);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        transitions.put(NavigationTarget.TUNNEL_CONNECT, ActivationPhase.TUNNEL_CONNECT);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        transitions.put(NavigationTarget.TUNNEL_CONNECTED_STATUS, ActivationPhase.TUNNEL_CONNECTED_STATUS);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        // Disconnect has no phase of its own and leads back to TUNNEL_CONNECT, the same phase as
        // connecting.
        transitions.put(NavigationTarget.TUNNEL_DISCONNECT, ActivationPhase.TUNNEL_CONNECT);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        transitions.put(NavigationTarget.AV_HISTORY, ActivationPhase.AV_HISTORY);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        // The default target from defaultTarget has an entry here, so it always maps to a phase.
        transitions.put(NavigationTarget.DXX_AV_UI, ActivationPhase.DXX_AV_UI);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        transitions.put(NavigationTarget.SANDBOX_SCAN, ActivationPhase.SANDBOX_SCAN);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        transitions.put(NavigationTarget.AV_CONFIGURATION, ActivationPhase.AV_CONFIGURATION);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        transitions.put(NavigationTarget.AV_DEVICE_SECURITY, ActivationPhase.AV_DEVICE_SECURITY);

        transitions = this.validTransitions;
        Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
        // ERROR leads to ERROR_STATUS; a target not listed here has no entry in the map.
        transitions.put(NavigationTarget.ERROR, ActivationPhase.ERROR_STATUS);
    }

    @Override
    public final NavigationTarget defaultTarget() {
        // The same for every instance, whatever state was passed in.
        return NavigationTarget.DXX_AV_UI;
    }

    @Override
    public final void onEnter() {
        // Clears the app state before showing a fragment; the fragment shown is AV_HISTORY, not
        // the DXX_AV_UI default target.
        AppState.reset();
        AppState.show(FragmentType.AV_HISTORY);
    }
}
