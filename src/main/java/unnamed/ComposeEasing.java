/*
 * Easing whose transform output is chosen by the variant fixed at construction: variants 0 through
 * 5 each send the fraction to a different EasingFunctionsKt function, and every other value,
 * negatives included, falls back to EasingKt.a.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;

public final class ComposeEasing implements Easing {

  public final int variant;

  public ComposeEasing(int variant2) {
    this.variant = variant2;
  }

  @Override
  public final float transform(float fraction) {
    switch (variant) {
    case 0:  return EasingFunctionsKt.a(fraction);
    case 1:  return EasingFunctionsKt.d(fraction);
    case 2:  return EasingFunctionsKt.c(fraction);
    case 3:  return EasingFunctionsKt.b(fraction);
    case 4:  return EasingFunctionsKt.f(fraction);
    case 5:  return EasingFunctionsKt.e(fraction);
    default: return EasingKt.a(fraction);
    }
  }
}
