package unnamed;

import alterel.app.AppSettings;

/**
 * The main screen's first page; a top page, so BACK leaves the screen from it. With the endpoint as
 * the current mode, it leads with the endpoint's page.
 */
public final class HelloPageHandler extends MenuPageHandler {
    public HelloPageHandler(ActivationPhase phase) {
        super(phase, null, FragmentType.HELLO);
    }

    @Override
    public final void onEnter() {
        if (AppSettings.applicationState.currentMode != ModeType.sInstance) {
            super.onEnter();
            return;
        }
        AppState.reset();
        AppState.show(FragmentType.ENDPOINT_SETTINGS);
    }
}
