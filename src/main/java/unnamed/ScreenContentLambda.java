/*
 * Restart lambda that calls SandboxScanView again with the state, callbacks, modifier, booleans
 * and changed flags captured when it was built, using the composer it is handed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ScreenContentLambda implements o50 {

    public final int changed;
    public final m50 content;
    public final boolean dark;
    public final boolean enabled;
    public final boolean selected;
    public final k50 onConfirm;
    public final k50 onClick;
    public final k50 onDismiss;
    public final Modifier.Companion modifier;
    public final SandboxScanViewState state;

    /**
     * The three booleans arrive as z, z2 and z3 and are stored as enabled, selected and dark, in
     * that order.
     */
    public ScreenContentLambda(SandboxScanViewState sandboxScanViewState, k50 onClick, m50 content, k50 onDismiss, k50 onConfirm, Modifier.Companion modifier, boolean z, boolean z2, boolean z3, int i) {
        this.state = sandboxScanViewState;
        this.onClick = onClick;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
        this.enabled = z;
        this.selected = z2;
        this.dark = z3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer2 = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Sets the lowest bit of the captured flags before updateChangedFlags adjusts them for
        // this re-entry.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.selected;
        boolean z2 = this.dark;
        SandboxScanViewKt.SandboxScanView(this.state, this.onClick, this.content, this.onDismiss, this.onConfirm, this.modifier, this.enabled, z, z2, composer2, updateChangedFlags);
        return pi1.a;
    }
}
