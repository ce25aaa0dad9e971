/*
 * Restart lambda for a history list composable: invoke receives the composer and a changed value,
 * then calls the history list that variant selects, passing the stored sorted map, modifier and
 * change flags. The returned NoValue.INSTANCE carries no result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.SortedMap;

public final class ComposableContentWrapper implements Invokable2 {
    /**
     * 0 selects the AV history list; every other value selects the sandbox history list.
     */
    public final int variant;
    public final SortedMap list;
    public final Modifier.Companion selectedEntries;
    public final int changedFlags;

    public ComposableContentWrapper(SortedMap sortedMap, Modifier.Companion modifier, int changed, int variant) {
        this.variant = variant;
        this.list = sortedMap;
        this.selectedEntries = modifier;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The stored flags, with the lowest bit set, go through updateChangedFlags; the
                // incoming changedArg is only cast and checked for null, and its value is not
                // used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AvHistoryViewKt.HistoryList(this.list, this.selectedEntries, composer, updateChangedFlags);
                return NoValue.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SandboxHistoryViewKt.HistoryList(this.list, this.selectedEntries, composer2, updateChangedFlags2);
                return NoValue.INSTANCE;
        }
    }
}
