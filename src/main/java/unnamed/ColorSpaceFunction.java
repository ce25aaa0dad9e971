/*
 * DoubleFunction for Compose color spaces that applies one of two static Rgb helpers to its input,
 * using a fixed parameter.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class ColorSpaceFunction implements DoubleFunction {

    public final int kind;
    public final double parameter;

    /**
     * Takes the parameter first and the kind second, the reverse of the field order.
     */
    public ColorSpaceFunction(double parameter, int kind) {
        this.kind = kind;
        this.parameter = parameter;
    }

    @Override
    public final double invoke(double x) {
        // Kind 0 calls Rgb.l and any other kind calls Rgb.j, both with the parameter first and x
        // second.
        switch (kind) {
            case 0:
                return Rgb.l(parameter, x);

            default:
                return Rgb.j(parameter, x);
        }
    }
}
