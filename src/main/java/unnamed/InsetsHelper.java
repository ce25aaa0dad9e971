package unnamed;

import android.view.WindowInsetsController;

/**
 * Window insets helpers for API 30 and up.
 */
public final class InsetsHelper {

    private InsetsHelper() {
    }

    /**
     * Dark status bar icons, for a light status bar.
     */
    public static void setLightStatusBars(final WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
