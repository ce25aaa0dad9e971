/*
 * Renders one row of an indexed lazy list under Compose. The runtime calls invoke with the item
 * scope, the index, the composer and the changed bits; invoke fills in any unknown change bits,
 * skips the row when nothing changed and the composer allows skipping, and otherwise emits the row
 * inside replace groups.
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

/**
 * Item content of an indexed lazy list: a file entry followed by a divider,
 * or by a spacer after the last entry.
 */
public final class LazyItemContent extends LambdaBase implements Invokable4 {
    public final List items;
    public final int textColor;
    /**
     * Its items size, not the size of items, decides which row counts as last.
     */
    public final ItemListHolder listHolder;

    public LazyItemContent(List list, int textColor, ItemListHolder listHolder) {
        super(4);
        this.items = list;
        this.textColor = textColor;
        this.listHolder = listHolder;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the caller left the scope bits unset, composer.changed decides: 4 marks changed, 2
        // unchanged; the next check does the same for the index with 32 and 16.
        if ((changed & 6) == 0) {
            changed |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // Skips only when the masked bits equal 146, meaning nothing changed, and the composer is
        // skipping.
        if ((changed & 147) != 146 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091073711, changed, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
            }
            // The entry is cast to String, so a non-String entry throws ClassCastException.
            String item = (String) this.items.get(index);
            composer.startReplaceGroup(-512665084);
            Modifier.Companion companion = Modifier.Companion_2;
            Modifier padding = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl((float) 3));
            int color = this.textColor;
            FileListItemKt.FileListItem(item, color, padding, composer, 384);
            index++;
            // Compared after incrementing, so with three entries rows 0 and 1 get a divider and
            // row 2 gets the 5 dp spacer; the distinct group keys keep the two branches'
            // composition apart.
            if (index != this.listHolder.items.size()) {
                composer.startReplaceGroup(-512365067);
                DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-512299905);
                SpacerKt.Spacer(PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl((float) 5)), composer, 6);
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return NoValue.INSTANCE;
    }
}
