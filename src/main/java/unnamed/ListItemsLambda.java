/*
 * Compose item content for an indexed lazy list: each item shows a file row labelled from labels,
 * then a divider or, after the last item, a spacer. invoke computes changed flags for the scope
 * and index, skips when they allow, and otherwise emits the row inside a replace group. The two
 * lists are read together, labels by index and items only for its size.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import java.util.List;

public final class ListItemsLambda extends LambdaBase implements Function4 {
    public final List labels;
    public final List items;

    public ListItemsLambda(List list, List list2) {
        super(4);
        this.labels = list;
        this.items = list2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the caller supplies no bits under mask 6 for the scope, they are set from
        // composer.changed: 4 if changed, 2 if not. The same is done for the index under mask 48,
        // using 32 or 16.
        int i2 = (intValue2 & 6) == 0 ? (composer.changed(lazyItemScope) ? 4 : 2) | intValue2 : intValue2;
        if ((intValue2 & 48) == 0) {
            i2 |= composer.changed(intValue) ? 32 : 16;
        }
        // Skipping needs bits 2, 16 and 128 set and bit 1 clear. Example: caller flags 128 with
        // both inputs unchanged gives 146, which skips, while caller flags 0 give 18 and do not.
        if ((i2 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091073711, i2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
            }
            String number = (String) this.labels.get(intValue);
            // Every startReplaceGroup has a matching endReplaceGroup, and this outer group closes
            // only after the inner branch group ends.
            composer.startReplaceGroup(-807907138);
            int scan_file = DrawableResIds.scan_file;
            Modifier.Companion companion = Modifier.Companion;
            FileListItemKt.FileListItem(number, scan_file, PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl((float) 3)), composer, 384);
            // The last index, where intValue + 1 equals items.size(), gets a 5 dp spacer instead
            // of a divider.
            if (intValue + 1 != this.items.size()) {
                composer.startReplaceGroup(-807578539);
                DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-807505441);
                SpacerKt.Spacer(PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl((float) 5)), composer, 6);
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
