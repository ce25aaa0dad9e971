/*
 * Holds three flags and a changed mask so that a Composer can re-run one of two FlagsContent
 * composables. Variant 0 runs content and any other value runs alternateContent, and both get the
 * same flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeFlagsLambda implements Function2 {
   // Selects which composable this lambda re-invokes
   public final int variant;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final boolean thirdFlag;
   public final int changed;

   /**
    * changed is the first constructor parameter but the last argument in each FlagsContent call.
    */
   public ComposeFlagsLambda(int changed, int variant, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
      this.variant = variant;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.thirdFlag = thirdFlag;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedValue) {
      switch (this.variant) {
         case 0:
            // Both branches set the low bit of the stored mask before calling updateChangedFlags.
            // For example, changed 6 is passed on as updateChangedFlags(7). The second invoke
            // argument is never read.
            FlagsContent.content(this.firstFlag, this.secondFlag, this.thirdFlag, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return NoValue.INSTANCE;
         default:
            FlagsContent.alternateContent(this.firstFlag, this.secondFlag, this.thirdFlag, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return NoValue.INSTANCE;
      }
   }
}
