/*
 * Maps navigation targets to activation phases and defines what happens when this state is
 * entered. The constructor fills the inherited phases table after super(...) has run. Most targets
 * map to the phase of the same name, but TUNNEL_DISCONNECT reuses the TUNNEL_CONNECT phase and
 * ERROR maps to ERROR_STATUS. defaultTarget sends navigation to HELLO, and onEnter resets AppState
 * and then shows the TUNNEL_ADD fragment.
 */
package unnamed;

import alterel.app.AppSettings;

public final class MenuRouteMapper extends ActivationState
{
    public MenuRouteMapper(final ActivationPhase activeViewPhase)
    {
        super(activeViewPhase);

        phases.put(NavigationTarget.HELLO,                 ActivationPhase.HELLO);
        phases.put(NavigationTarget.ABOUT_PAGE,            ActivationPhase.ABOUT_PAGE);
        phases.put(NavigationTarget.PREFERENCES,           ActivationPhase.PREFERENCES);
        // Tunnels
        phases.put(NavigationTarget.TUNNEL_LIST,           ActivationPhase.TUNNEL_LIST);
        phases.put(NavigationTarget.TUNNEL_SETTINGS,       ActivationPhase.TUNNEL_SETTINGS);
        phases.put(NavigationTarget.TUNNEL_CONNECT,        ActivationPhase.TUNNEL_CONNECT);
        phases.put(NavigationTarget.TUNNEL_CONNECTED_STATUS, ActivationPhase.TUNNEL_CONNECTED_STATUS);
        // Disconnect has no phase of its own and activates the connect phase.
        phases.put(NavigationTarget.TUNNEL_DISCONNECT,     ActivationPhase.TUNNEL_CONNECT);
        // SandBox
        phases.put(NavigationTarget.SANDBOX_SCAN,          ActivationPhase.SANDBOX_SCAN);
        // AV
        phases.put(NavigationTarget.DXX_AV_UI,             ActivationPhase.DXX_AV_UI);
        phases.put(NavigationTarget.AV_DEVICE_SECURITY,    ActivationPhase.AV_DEVICE_SECURITY);
        phases.put(NavigationTarget.AV_HISTORY,            ActivationPhase.AV_HISTORY);
        phases.put(NavigationTarget.AV_CONFIGURATION,      ActivationPhase.AV_CONFIGURATION);
        // History
        phases.put(NavigationTarget.SANDBOX_HISTORY,       ActivationPhase.SANDBOX_HISTORY);
        // Error
        phases.put(NavigationTarget.ERROR,                 ActivationPhase.ERROR_STATUS);
    }


    /**
     * Always returns HELLO. Before returning, it clears the application state's mode.
     */
    @Override
    public final NavigationTarget defaultTarget() {
        NavigationTarget val = NavigationTarget.HELLO;

        AppSettings.applicationState.setCurrentMode(null);

        return val;
    }

    @Override
    public final void onEnter()
    {
        // The reset must stay before show; swapping the two calls would reset AppState right after
        // TUNNEL_ADD had been shown.
        AppState.reset();
        AppState.show(FragmentType.TUNNEL_ADD);
    }
}
