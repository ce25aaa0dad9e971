package unnamed;

import alterel.app.AppSettings;

/**
 * The selected tunnel's settings, on the settings page a GoForwPreference asked for.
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
        AppState.reset();
        AppState.show(target != null && target != FragmentType.PREFERENCE_ADVANCE_SETTINGS ? target : FragmentType.TUNNEL_SETTINGS_SSL);
    }
}
