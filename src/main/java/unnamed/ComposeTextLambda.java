/*
 * Stores the arguments needed to re-invoke AvScanViewKt.StatusCard with a given Composer. invoke
 * ignores its second argument and returns NoValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeTextLambda implements Function2 {
   public final int first;
   public final int second;
   public final String text;
   public final int changed;

   public ComposeTextLambda(int first, int second, int changed, String text) {
      this.first = first;
      this.second = second;
      this.text = text;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedValue) {
      // The constructor takes changed before text, but StatusCard gets text before the mask, and
      // the mask gets its low bit set first: changed 4 is passed as updateChangedFlags(5).
      AvScanViewKt.StatusCard(this.first, this.second, this.text, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      return NoValue.INSTANCE;
   }
}
