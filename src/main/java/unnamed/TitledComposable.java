/*
 * Function object that re-invokes the file list item composable with the stored text, style and
 * modifier, then returns the shared no-value marker.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class TitledComposable implements Function2 {
    public final String text;
    public final int style;
    public final Modifier modifier;
    /**
     * These bits, not the changedArg given to invoke, are forwarded after ORing in 1 and passing
     * them through updateChangedFlags.
     */
    public final int changed;

    public TitledComposable(String text, int style, Modifier modifier, int changed) {
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        FileListItemKt.FileListItem(this.text, this.style, this.modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return NoValue.INSTANCE;
    }
}
