/*
 * Two Compose functions for a sandbox configuration screen. SandboxConfigurationView lays out a
 * padded column with a title, a description, a spacer and a bordered surface holding
 * SandboxConfigurationContent2 built from state and onRefresh. ScanLocationsList wraps
 * ScanLocationsListContent(items) in a PullToRefreshBox driven by isRefreshing and onRefresh. Both
 * follow the restart-group pattern: they gather per-parameter change bits, skip the body when
 * nothing changed, and register an update lambda so the runtime can rerun them with the same
 * arguments.
 */
package unnamed;

import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import java.util.Map;

public abstract class SandboxConfigurationViewKt {
    /**
     * i carries the caller's change bits: three per parameter, starting at bit 1 (masks 6, 48,
     * 384), with the low bit kept apart.
     */
    public static final void SandboxConfigurationView(SandboxConfigState state, final ComposeNodeConstructor onRefresh, Modifier modifier, Composer composer, int i) {
        Preconditions.checkNotNullParameter(state, "state");
        Preconditions.checkNotNullParameter(onRefresh, "onRefresh");
        Composer composerStartRestartGroup = composer.startRestartGroup(1727369302);
        int i1;
        // When the caller left state's bits at zero, the function checks the value itself: 4 means
        // a changed instance and 2 an unchanged one. For example, i = 0 with all three parameters
        // unchanged gives 2|16|128 = 146.
        if ((i & 6) == 0) {
            i1 = (composerStartRestartGroup.changedInstance(state) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if ((i & 48) == 0) {
            i1 |= composerStartRestartGroup.changedInstance(onRefresh) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i1 |= composerStartRestartGroup.changed(modifier) ? 256 : 128;
        }
        // 147 is 146 plus the low bit. The body is skipped only when all three parameters read as
        // unchanged (146), the low bit is clear and the composer allows skipping.
        if ((i1 & 147) != 146 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1727369302, i1, -1, "alterel.sandbox.ui.configuration.SandboxConfigurationView (SandboxConfigurationView.kt:39)");
            }
            // 15 dp padding on every side, applied outside whatever the caller's modifier already
            // holds.
            Modifier modifierPadding = PaddingKt.padding_3ABfNKs(modifier, Dp.constructor_impl(15));
            // Column layout with children stacked from the top and aligned to the start edge.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), composerStartRestartGroup, 0);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierPadding);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion_2;
            ComposeNodeConstructor constructor = companion.getConstructor();
            // Fails at once if the composition has no applier to build layout nodes with.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // The node is created only on first composition; later passes reuse the existing one,
            // which keeps node identity stable.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composerStartRestartGroup);
            Function2Lambda keyHashSetter = ComposeHelper.applyMeasurePolicy(companion, composerConstructor_impl, measurePolicyColumnMeasurePolicy, composerConstructor_impl, currentCompositionLocalMap);
            // The composite key hash is written only on insertion or when the remembered value
            // differs, which avoids a redundant update on each recomposition.
            if (composerConstructor_impl.getInserting() || !Preconditions.areEqual(composerConstructor_impl.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                ComposeHelper.applyCompositeKeyHash(currentCompositeKeyHash, composerConstructor_impl, currentCompositeKeyHash, keyHashSetter);
            }
            // The materialized modifier is set after the measure policy and key hash on the same
            // node.
            Updater.set_impl_2(composerConstructor_impl, modifierMaterializeModifier, companion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            int i2 = StringResources.sandbox_configurationview_title;
            // In the default mask, 65534 sets bits 1 to 15, so every optional argument takes its
            // default except the text (bit 0) and the style (bit 16). Here the style is the
            // theme's titleLarge.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(i2, composerStartRestartGroup, 0), (Modifier) null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composerStartRestartGroup, MaterialTheme.$stable).getTitleLarge(), composerStartRestartGroup, 0, 0, 65534);
            int i3 = StringResources.sandbox_configurationview_description;
            // 131070 is 65534 plus bit 16, so the style also falls back to its default.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(i3, composerStartRestartGroup, 0), (Modifier) null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 0, 0, 131070);
            // A Spacer has no content, so its 10 dp padding on each side alone sets its 20 dp size
            // in the column.
            SpacerKt.Spacer(PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(10)), composerStartRestartGroup, 6);
            // RoundedCornerShape with an int argument takes a percent, so the corners round at 5%
            // of the surface size. The 1 dp border uses the theme's outline colour, and the
            // content lambda is remembered with its own key.
            SurfaceKt.Surface_T9BRK9s(null, RoundedCornerShapeKt.RoundedCornerShape(5), 0L, 0L, 0.0f, 0.0f, BorderStrokeKt.BorderStroke_cXLIe8U(Dp.constructor_impl(1), MaterialTheme.INSTANCE.getColorScheme(composerStartRestartGroup, MaterialTheme.$stable).getOutline_0d7_KjU()), ComposableLambdaKt.rememberComposableLambda(1851254693, true, new SandboxConfigurationContent2(state, onRefresh), composerStartRestartGroup, 54), composerStartRestartGroup, 12582912, 61);
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the previous output for this group is kept as it is.
            composerStartRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group can trigger a rerun. Otherwise
        // the update lambda captures the same arguments and the original bits i.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new SandboxConfigurationUpdate(state, onRefresh, modifier, i, 1));
        }
    }

    public static final void ScanLocationsList(final Map items, final boolean isRefreshing, final ComposeNodeConstructor onRefresh, Modifier modifier, Composer composer, final int i) {
        int i2;
        Composer composer2;
        Composer composer3;
        Composer composerStartRestartGroup = composer.startRestartGroup(1961035936);
        // Same scheme with four parameters, using masks 6, 48, 384 and 3072.
        if ((i & 6) == 0) {
            i2 = (composerStartRestartGroup.changedInstance(items) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerStartRestartGroup.changed(isRefreshing) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerStartRestartGroup.changedInstance(onRefresh) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composerStartRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        // 1170 is 2+16+128+1024, all four parameters unchanged, and 1171 adds the low bit.
        if ((i2 & 1171) != 1170 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1961035936, i2, -1, "alterel.sandbox.ui.configuration.ScanLocationsList (SandboxConfigurationView.kt:140)");
            }
            composer2 = composerStartRestartGroup;
            // Shifting right by 3 drops the items bits and moves the change bits of isRefreshing,
            // onRefresh and modifier onto PullToRefreshBox's first three parameters. For example,
            // a changed isRefreshing (32) becomes 4. The default mask 56 sets bits 3 to 5, so
            // state, contentAlignment and indicator take their defaults.
            PullToRefreshKt.PullToRefreshBox(isRefreshing, onRefresh, modifier, null, null, null, ComposableLambdaKt.rememberComposableLambda(-653708934, true, new ScanLocationsListContent(items), composerStartRestartGroup, 54), composer2, 1572864 | ((i2 >> 3) & 14) | ((i2 >> 3) & 112) | ((i2 >> 3) & 896), 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer3 = composer2;
        } else {
            composer3 = composerStartRestartGroup;
            composer3.skipToGroupEnd();
        }
        // Registers the same arguments and original bits so that a rerun sees identical input.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composer3.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ScanLocationsListUpdate(items, isRefreshing, onRefresh, modifier, i, 1));
        }
    }
}
