/*
 * Supplies marquee spacing from one fixed value. spacingMode picks the routine: 0 uses
 * BasicMarqueeKt.a and any other value uses MarqueeSpacing.Companion.a. Each routine receives the
 * value, the density and both widths.
 */
package unnamed;

import androidx.compose.foundation.BasicMarqueeKt;
import androidx.compose.foundation.MarqueeSpacing;
import androidx.compose.ui.unit.Density;

public final class MarqueeSpacingImpl implements MarqueeSpacing {
    public final int spacingMode;
    public final float spacing;

    public MarqueeSpacingImpl(float spacing, int spacingMode) {
        this.spacingMode = spacingMode;
        this.spacing = spacing;
    }

    @Override
    public final int calculateSpacing(Density density, int textWidth, int textContainerWidth) {
        int i = this.spacingMode;
        switch (i) {
            case 0:
                return BasicMarqueeKt.a(this.spacing, density, textWidth, textContainerWidth);
            default:
                return MarqueeSpacing.Companion.a(this.spacing, density, textWidth, textContainerWidth);
        }
    }
}
