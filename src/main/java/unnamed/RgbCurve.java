/*
 * Double function that forwards its input to one of two Rgb static helpers for the stored color
 * space.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class RgbCurve implements DoubleFunction {
    public final int mode;
    public final Rgb rgb;

    public RgbCurve(Rgb rgb, int mode) {
        this.mode = mode;
        this.rgb = rgb;
    }

    @Override
    public final double invoke(double d) {
        int mode = this.mode;
        Rgb rgb = this.rgb;
        // Mode 0 uses Rgb.b; any other value uses Rgb.a.
        switch (mode) {
            case 0:
                return Rgb.b(rgb, d);
            default:
                return Rgb.a(rgb, d);
        }
    }
}
