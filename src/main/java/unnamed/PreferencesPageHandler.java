package unnamed;

import alterel.app.AppSettings;

/**
 * The settings page, or its advanced page when a GoForwPreference asked for it.
 */
public final class PreferencesPageHandler extends ActivationState {
    public PreferencesPageHandler(ActivationPhase phase) {
        super(phase);
        putMenuPages();
    }

    @Override
    public final NavigationTarget defaultTarget() {
        return NavigationTarget.HELLO;
    }

    @Override
    public final void onEnter() {
        FragmentType target = AppSettings.applicationState.targetFragment;
        AppState.reset();
        AppState.show(target == FragmentType.PREFERENCE_ADVANCE_SETTINGS ? target : FragmentType.PREFERENCE_SETTINGS);
    }
}
