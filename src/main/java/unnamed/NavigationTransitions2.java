/*
 * Activation state that maps fifteen navigation targets to the phase each one leads to. Its
 * default target is DXX_AV_UI. On entry it resets the app state and then shows the AV
 * configuration fragment.
 */
package unnamed;

import java.util.Map;

public final class NavigationTransitions2 extends ActivationState {

    /**
     * super(state) runs first, so these entries go into the validTransitions map taken from
     * ActivationState. Putting the same target a second time would replace its earlier phase.
     */
    public NavigationTransitions2(ActivationPhase state) {
        super(state);
        Map map = this.validTransitions;

        map.put(NavigationTarget.HELLO, ActivationPhase.HELLO);
        Map map2 = this.validTransitions;

        map2.put(NavigationTarget.ABOUT_PAGE, ActivationPhase.ABOUT_PAGE);
        Map map3 = this.validTransitions;

        map3.put(NavigationTarget.PREFERENCES, ActivationPhase.PREFERENCES);
        Map map4 = this.validTransitions;

        map4.put(NavigationTarget.TUNNEL_LIST, ActivationPhase.TUNNEL_LIST);
        Map map5 = this.validTransitions;

        map5.put(NavigationTarget.TUNNEL_ADD, ActivationPhase.TUNNEL_ADD);
        Map map6 = this.validTransitions;

        map6.put(NavigationTarget.TUNNEL_SETTINGS, ActivationPhase.TUNNEL_SETTINGS);
        Map map7 = this.validTransitions;

        map7.put(NavigationTarget.TUNNEL_CONNECT, ActivationPhase.TUNNEL_CONNECT);
        Map map8 = this.validTransitions;

        map8.put(NavigationTarget.TUNNEL_CONNECTED_STATUS, ActivationPhase.TUNNEL_CONNECTED_STATUS);
        Map map9 = this.validTransitions;

        // TUNNEL_DISCONNECT has no phase of its own and leads back to the TUNNEL_CONNECT phase.
        map9.put(NavigationTarget.TUNNEL_DISCONNECT, ActivationPhase.TUNNEL_CONNECT);
        Map map10 = this.validTransitions;

        map10.put(NavigationTarget.AV_CONFIGURATION, ActivationPhase.AV_CONFIGURATION);
        Map map11 = this.validTransitions;

        map11.put(NavigationTarget.DXX_AV_UI, ActivationPhase.DXX_AV_UI);
        Map map12 = this.validTransitions;

        map12.put(NavigationTarget.SANDBOX_SCAN, ActivationPhase.SANDBOX_SCAN);
        Map map13 = this.validTransitions;

        map13.put(NavigationTarget.AV_HISTORY, ActivationPhase.AV_HISTORY);
        Map map14 = this.validTransitions;

        map14.put(NavigationTarget.AV_DEVICE_SECURITY, ActivationPhase.AV_DEVICE_SECURITY);
        Map map15 = this.validTransitions;

        // Apart from TUNNEL_DISCONNECT, ERROR is the only target whose phase has a different name,
        // ERROR_STATUS.
        map15.put(NavigationTarget.ERROR, ActivationPhase.ERROR_STATUS);
    }

    @Override
    public final NavigationTarget defaultTarget() {
        return NavigationTarget.DXX_AV_UI;
    }

    @Override
    public final void onEnter() {
        AppState.reset();
        AppState.show(FragmentType.AV_CONFIGURATION);
    }
}
