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

/**
 * Item content for an indexed lazy list. For each index it shows the string at that position with
 * the icon resource given at construction and 3 dp padding, then either a divider or, after the
 * final file, a 5 dp spacer. The final position is taken from the size of the entry's files list,
 * while the text comes from items.
 */
public final class ListItemDividerContent extends LambdaBase implements Function4 {

    public final List<String> $items;

    public final int $resId;

    public final SandboxHistoryEntry $itemsState;

    public ListItemDividerContent(List<String> list, int i, SandboxHistoryEntry entry) {
        super(4);
        this.$items = list;
        this.$resId = i;
        this.$itemsState = entry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return NoValue.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // If bits under mask 6 are unset, the composer decides whether the scope changed and
        // stores 4 or 2.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        // Bits under mask 48 track the index the same way, using 32 for changed and 16 for
        // unchanged.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // Skipping needs exactly 146 under mask 147, meaning both parameters are unchanged, bit 1
        // is clear and bit 128 is set, plus a composer that permits skipping.
        if ((i3 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1091073711, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
        }
        // An index past the end of items throws IndexOutOfBoundsException.
        String str = this.$items.get(i);

        // The outer group wraps the whole row, and each branch below opens its own keyed group so
        // the divider and spacer can replace each other across recompositions.
        composer.startReplaceGroup(-1531585393);
        Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(3));

        FileListItemKt.FileListItem(str, this.$resId, modifier, composer, 384);
        int i4 = i + 1;
        // Example: with four files, indices 0 to 2 draw a divider, and index 3 (3 + 1 == 4) draws
        // the spacer.
        if (i4 != this.$itemsState.files.size()) {
            composer.startReplaceGroup(-1531285376);
            DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1531220214);
            SpacerKt.Spacer(PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(5)), composer, 6);
            composer.endReplaceGroup();
        }

        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
