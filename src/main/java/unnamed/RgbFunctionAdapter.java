/*
 * One adapter serving two callback roles, with kind choosing the branch. As a DoubleFunction,
 * invoke passes target and d to one of the static Rgb methods; as an ActivityResultCallback,
 * onActivityResult passes target and the result to one of two ActivityResultCallerKt methods.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class RgbFunctionAdapter implements ActivityResultCallback, DoubleFunction {
    public final int kind;
    public final UnaryFunction target;

    public RgbFunctionAdapter(UnaryFunction obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double d) {
        // Kinds 0, 1 and any unlisted value go to Rgb.c; kinds 2, 3 and 4 go to f, k and m.
        switch (this.kind) {
            case 0:
                return Rgb.c(this.target, d);
            case 1:
            default:
                return Rgb.c(this.target, d);
            case 2:
                return Rgb.f(this.target, d);
            case 3:
                return Rgb.k(this.target, d);
            case 4:
                return Rgb.m(this.target, d);
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Only kind 0 uses a; every other kind, including 1 to 4, uses b.
        switch (this.kind) {
            case 0:
                ActivityResultCallerKt.a(this.target, obj);
                return;
            default:
                ActivityResultCallerKt.b(this.target, obj);
                return;
        }
    }
}
