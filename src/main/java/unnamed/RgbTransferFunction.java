/*
 * Adapts four static Rgb transfer helpers to DoubleFunction; kind picks the helper, and the stored
 * TransferParameters go with every call.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class RgbTransferFunction implements DoubleFunction {
    public final int kind;
    public final TransferParameters parameters;

    public RgbTransferFunction(TransferParameters parameters, int kind) {
        this.kind = kind;
        this.parameters = parameters;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        // Kinds 0, 1 and 2 select fixed helpers; any other kind, negative ones included, falls to
        // the fourth helper.
        switch (kind) {
            case 0:
                return Rgb.g(parameters, d);
            case 1:
                return Rgb.e(parameters, d);
            case 2:
                return Rgb.d(parameters, d);
            default:
                return Rgb.i(parameters, d);
        }
    }
}
