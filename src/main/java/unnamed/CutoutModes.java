/*
 * Sets the display-cutout layout mode on the given window layout parameters.
 */
package unnamed;

import android.view.WindowManager;

public abstract class CutoutModes {
    public static void always(WindowManager.LayoutParams layoutParams) {
        // Only the passed object changes; it must still be applied to a window to take effect.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static void shortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
