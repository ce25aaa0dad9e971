/*
 * Two-argument function that replays an AVHistoryView composition with the HistoryState, key and
 * flags captured at construction; its arguments are a Composer and an Integer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeContentWrapper implements Function2 {

    public final HistoryState content;

    public final int key;

    public final int changedFlags;

    public ComposeContentWrapper(HistoryState historyState, int i, int i2) {
        this.content = historyState;
        this.key = i;
        this.changedFlags = i2;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set on the saved flags before updateChangedFlags adjusts them for this
        // replay; the Integer argument is unboxed but its value is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AvHistoryViewKt.AVHistoryView(this.content, this.key, composer, updateChangedFlags);
        return NoValue.INSTANCE;
    }
}
