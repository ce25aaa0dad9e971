package unnamed;

import alterel.app.AppSettings;

/**
 * The main screen's first page, led by the page of the mode the side menu switched to (endpoint,
 * web filter); a top page, so BACK leaves the screen from it.
 */
public final class HelloPageHandler extends MenuPageHandler {
    public HelloPageHandler(ActivationPhase phase) {
        super(phase, null, FragmentType.HELLO);
    }

    @Override
    public final void onEnter() {
        Task mode = AppSettings.applicationState.currentMode;
        AppState.reset();
        AppState.show(mode == ModeType.sInstance ? FragmentType.ENDPOINT_SETTINGS
                : mode == ModeType.webFilterProfile ? FragmentType.WEBFILTER_SETTINGS : page);
    }
}
