/*
 * Composable content callback that, when Compose invokes it, calls one of three composables with
 * the stored value, item and modifier. The type field picks the target: 0 and 1 render a history
 * list header from two different view files, and any other value renders the scan summary; the
 * second constructor always picks that last case.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ContentLambda implements Function2 {
   public final int type;
   public final long value;
   public final Object item;
   public final Modifier modifier;
   /**
    * Holds the caller's Compose change flags, passed on again with bit 0 set each time the lambda
    * runs.
    */
   public final int changed;

   public ContentLambda(long value, HistoryModel.EntryKind item, Modifier modifier, int changed, int type) {
      this.type = type;
      this.value = value;
      this.item = item;
      this.modifier = modifier;
      this.changed = changed;
   }

   public ContentLambda(ScanDefaults item, long value, Modifier.Companion modifier, int changed) {
      this.type = 2;
      this.item = item;
      this.value = value;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      // The second argument is only cast to Integer and its value is dropped; the stored changed
      // flags are what reach the composable.
      switch (type) {
         case 0: {
            Composer composer = (Composer) composerObject;
            ((Integer) flagsObject).intValue();
            // OR-ing 1 sets the lowest change bit before updateChangedFlags, which Compose reads
            // as a forced recomposition of this call.
            AvHistoryViewKt.HistoryListHeader(this.value, (HistoryModel.EntryKind) this.item, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer) composerObject;
            ((Integer) flagsObject).intValue();
            HistoryViewKt.HistoryListHeader(this.value, (HistoryModel.EntryKind) this.item, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) composerObject;
            ((Integer) flagsObject).intValue();
            ScanSummaryViewKt.ScanSummaryView((ScanDefaults) this.item, this.value, (Modifier.Companion) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         }
      }
   }
}
