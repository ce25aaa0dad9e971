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
 * Item content for an indexed lazy list. For each index it draws the string at that position with
 * an open-folder icon and 3 dp padding, followed by a horizontal divider or, for the item treated
 * as last, a 5 dp spacer. The last item is decided by comparing index + 1 with the size of
 * dividerItems, a separate list from items, which supplies the text.
 */
public final class FolderItemContent extends LambdaBase implements Function4 {

    public final List<String> $items;

    public final List<String> $dividerItems;

    public FolderItemContent(List<String> list, List<String> list2) {
        super(4);
        this.$items = list;
        this.$dividerItems = list2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return NoValue.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // Mask 6 covers the scope's change bits. If the caller left them unset, the composer is
        // asked and 4 (changed) or 2 (unchanged) is recorded.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        // Mask 48 does the same for the index: 32 if it changed, 16 if not.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // Mask 147 is 128+16+2+1. A result of 146 needs both parameters unchanged (2 and 16), bit
        // 1 clear and bit 128 set, and only then, with the composer skipping, is the item skipped.
        if ((i3 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1091073711, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
        }
        // Throws IndexOutOfBoundsException if the lazy list asks for more indices than items
        // holds.
        String str = this.$items.get(i);

        // Each startReplaceGroup is paired with an endReplaceGroup under a fixed key, so switching
        // between the divider and spacer branches keeps the slot table consistent.
        composer.startReplaceGroup(-1993650231);
        Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(3));

        FileListItemKt.FileListItem(str, DrawableResIds.ic_open_folder, modifier, composer, 384);
        int i4 = i + 1;
        // With three divider items, indices 0 and 1 get a divider, and index 2 (2 + 1 == 3) gets
        // the spacer instead.
        if (i4 != this.$dividerItems.size()) {
            composer.startReplaceGroup(-1993316827);
            DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1993243729);
            SpacerKt.Spacer(PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(5)), composer, 6);
            composer.endReplaceGroup();
        }

        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
