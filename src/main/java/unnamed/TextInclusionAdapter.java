package unnamed;

import android.graphics.RectF;
import android.text.Layout;

import androidx.compose.ui.text.android.AndroidLayoutApi34;

/**
 * Adapts a two-argument function to the platform's text-inclusion callback for layout segment
 * checks.
 */
public final class TextInclusionAdapter implements Layout.TextInclusionStrategy {
   public final TwoArgFunction delegate;

   public TextInclusionAdapter(TwoArgFunction delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean isSegmentInside(RectF lineRectF, RectF segmentRectF) {
      return AndroidLayoutApi34.a(this.delegate, lineRectF, segmentRectF);
   }
}
