/*
 * Function object that re-invokes one of two sandbox configuration composables with the stored
 * content, action, modifier and flags, then returns the shared no-value marker.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class DualComposable implements Function2 {
    public final int kind;
    public final SandboxConfigState content;
    public final ProducerAction theme;
    public final Modifier modifier;
    /**
     * Changed bits from the original call; invoke ORs in 1 and passes the result through
     * updateChangedFlags before re-invoking.
     */
    public final int changed;

    public DualComposable(SandboxConfigState sandboxConfigState, ProducerAction producerAction, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.content = sandboxConfigState;
        this.theme = producerAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Example: kind 0 calls SandboxConfigContent, while kind 1 or any other value falls to the
        // default and calls SandboxConfigurationView.
        switch (kind) {
            case 0:
                SandboxConfigContentKt.SandboxConfigContent(this.content, this.theme, this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return NoValue.INSTANCE;
            default:
                SandboxConfigurationViewKt.SandboxConfigurationView(this.content, this.theme, this.modifier,
                        composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return NoValue.INSTANCE;
        }
    }
}
