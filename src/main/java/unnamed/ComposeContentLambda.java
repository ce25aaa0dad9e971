/*
 * Re-invokes SandboxScanView with the content, modifier and two flags captured at construction, so
 * the call can be repeated given only a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeContentLambda implements BiAction {
    public final ScanStatus content;
    public final Modifier.Companion modifier;
    public final boolean showBorder;
    public final boolean enabled;
    public final int changedFlags;

    public ComposeContentLambda(ScanStatus content, Modifier.Companion modifier, boolean showBorder, boolean enabled, int changedFlags) {
        this.content = content;
        this.modifier = modifier;
        this.showBorder = showBorder;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed argument is ignored. The captured flags, with their lowest bit set,
        // go through Compose's updateChangedFlags, and the result is the changed value for the
        // repeated call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean showBorder = this.showBorder;
        boolean enabled = this.enabled;
        SandboxScanViewKt.SandboxScanView(this.content, this.modifier, showBorder, enabled, composer, updateChangedFlags);
        return NoValue.INSTANCE;
    }
}
