package unnamed;

import alterel.app.AppSettings;

/**
 * The main screen's first page, led by the page of the mode the side menu switched to (endpoint,
 * web filter status), or by the web filter's settings that its status page asked for (BACK returns
 * from them to the status page); a top page, so BACK leaves the screen from it.
 */
public final class HelloPageHandler extends MenuPageHandler {
    public HelloPageHandler(ActivationPhase phase) {
        super(phase, null, FragmentType.HELLO);
    }

    @Override
    public final void onEnter() {
        Task mode = AppSettings.applicationState.currentMode;
        FragmentType target = AppSettings.applicationState.targetFragment;
        AppState.reset();
        AppState.show(target == FragmentType.WEBFILTER_SETTINGS ? target
                : mode == ModeType.sInstance ? FragmentType.ENDPOINT_SETTINGS
                : mode == ModeType.webFilterProfile ? FragmentType.WEBFILTER_STATUS : page);
    }
}
