/*
 * Activation state that, on entry, resets AppState and shows the DXX_AV_TAB fragment. Its
 * constructor fills the inherited validTransitions map with fifteen pairs, each tying a
 * NavigationTarget to the ActivationPhase it leads to. Every key is distinct, so no entry replaces
 * another.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationTransitions extends ActivationState {
   @Override
   public final void onEnter() {
      // The reset comes before the tab is shown, on every entry to this state.
      AppState.reset();
      AppState.show(FragmentType.DXX_AV_TAB);
   }

   public NavigationTransitions(ActivationPhase state) {
      // Java wants super first, so a null state reaches the superclass before this check.
      super(state);
      // Throws when state is null, naming the parameter.
      Intrinsics.checkNotNullParameter(state, "state");
      Map transitions = this.validTransitions;
      // Each put is preceded by a fresh read of validTransitions and a null check; if the
      // superclass left it null, this first check throws before any entry is written.
      Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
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
      // phase is reused below: TUNNEL_DISCONNECT maps to this same TUNNEL_CONNECT phase rather
      // than to one of its own.
      NavigationTarget target = NavigationTarget.TUNNEL_CONNECT;
      ActivationPhase phase = ActivationPhase.TUNNEL_CONNECT;
      transitions.put(target, phase);
      transitions = this.validTransitions;
      Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
      transitions.put(NavigationTarget.TUNNEL_CONNECTED_STATUS, ActivationPhase.TUNNEL_CONNECTED_STATUS);
      transitions = this.validTransitions;
      Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
      transitions.put(NavigationTarget.TUNNEL_DISCONNECT, phase);
      transitions = this.validTransitions;
      Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
      transitions.put(NavigationTarget.DXX_AV_UI, ActivationPhase.DXX_AV_UI);
      transitions = this.validTransitions;
      Intrinsics.checkNotNullExpressionValue(transitions, "validTransitions");
      transitions.put(NavigationTarget.AV_HISTORY, ActivationPhase.AV_HISTORY);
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
      // Besides TUNNEL_DISCONNECT, ERROR is the only target whose phase has a different name,
      // ERROR_STATUS.
      transitions.put(NavigationTarget.ERROR, ActivationPhase.ERROR_STATUS);
   }
}
