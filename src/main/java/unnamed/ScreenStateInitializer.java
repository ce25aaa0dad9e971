/*
 * Runs entirely at class initialization: the static block stores a newly built handler object on
 * each listed ActivationPhase constant and gives each handler the phase it is stored on, linking
 * them both ways. Nothing here runs until this class is first initialized, so the handler fields
 * stay unset before that.
 */
package unnamed;

// Attaches a handler to each page.
public abstract class ScreenStateInitializer {
    static {
        // Each constant is read once into a local so the same phase is both assigned and passed to
        // its handler's constructor.
        ActivationPhase phase = ActivationPhase.INITIAL;
        phase.handler = new InitialPageHandler(phase);
        ActivationPhase phase2 = ActivationPhase.HELLO;
        phase2.handler = new HelloPageHandler(phase2);
        ActivationPhase phase3 = ActivationPhase.TUNNEL_LIST;
        phase3.handler = new TunnelListPageHandler(phase3);
        ActivationPhase phase4 = ActivationPhase.PREFERENCES;
        phase4.handler = new PreferencesPageHandler(phase4);
        ActivationPhase phase5 = ActivationPhase.TUNNEL_CONNECT;
        phase5.handler = new TunnelConnectPageHandler(phase5);
        ActivationPhase phase6 = ActivationPhase.TUNNEL_CONNECTED_STATUS;
        phase6.handler = new TunnelConnectedStatusPageHandler(phase6);
        ActivationPhase phase7 = ActivationPhase.TUNNEL_SETTINGS;
        phase7.handler = new TunnelSettingsPageHandler(phase7);
        ActivationPhase phase8 = ActivationPhase.TUNNEL_CONNECTING;
        // The pairing in this block is the only phase-to-handler mapping shown; each assignment
        // overwrites whatever handler the phase held before.
        phase8.handler = new ViewStateMapping(phase8);
        ActivationPhase phase9 = ActivationPhase.ERROR_STATUS;
        phase9.handler = new ErrorStatusPageHandler(phase9);
        ActivationPhase phase10 = ActivationPhase.TUNNEL_ADD;
        phase10.handler = new MenuRouteMapper(phase10);
        ActivationPhase phase11 = ActivationPhase.ABOUT_PAGE;
        phase11.handler = new AboutPageHandler(phase11);
        ActivationPhase phase12 = ActivationPhase.SANDBOX_SCAN;
        phase12.handler = new SandboxScanPageHandler(phase12);
        ActivationPhase phase13 = ActivationPhase.SANDBOX_HISTORY;
        phase13.handler = new DefaultTransitionState(phase13);
        ActivationPhase phase14 = ActivationPhase.SANDBOX_CONFIGURATION;
        phase14.handler = new SandboxConfigurationPageHandler(phase14);
        ActivationPhase phase15 = ActivationPhase.AV_HISTORY;
        phase15.handler = new NavigationStateMachine(phase15);
        ActivationPhase phase16 = ActivationPhase.AV_DEVICE_SECURITY;
        phase16.handler = new AvStateTransitions(phase16);
        ActivationPhase phase17 = ActivationPhase.AV_CONFIGURATION;
        phase17.handler = new NavigationTransitions2(phase17);
        ActivationPhase phase18 = ActivationPhase.DXX_AV_UI;
        // Eighteen phases are wired here; any phase not listed keeps its previous handler value.
        phase18.handler = new NavigationTransitions(phase18);
    }
}
