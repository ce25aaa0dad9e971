package unnamed;

import alterel.app.AppSettings;

/**
 * The selected tunnel's settings, on the settings page a GoForwPreference asked for, else on the
 * first page of the tunnel's type.
 */
public final class TunnelSettingsPageHandler extends ActivationState {
    public TunnelSettingsPageHandler(ActivationPhase phase) {
        super(phase);
        putMenuPages();
    }

    @Override
    public final NavigationTarget defaultTarget() {
        return NavigationTarget.TUNNEL_CONNECT;
    }

    @Override
    public final void onEnter() {
        FragmentType target = AppSettings.applicationState.targetFragment;
        if (target == null || target == FragmentType.PREFERENCE_ADVANCE_SETTINGS) {
            target = AppSettings.applicationState.tunnel.type == ConnectionStatus.SSL ? FragmentType.TUNNEL_SETTINGS_SSL : FragmentType.TUNNEL_SETTINGS_IPSEC;
        }
        AppState.reset();
        AppState.show(target);
    }
}
