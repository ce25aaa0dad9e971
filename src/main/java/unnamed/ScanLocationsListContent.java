/*
 * Compose content for a pull-to-refresh box that shows the scan locations as a lazy list. It keeps
 * the list's content lambda in the composer's memory and rebuilds it only when a different map
 * instance arrives, then hands it to LazyColumn.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;
import java.util.Map;

public final class ScanLocationsListContent implements Function3 {
    public final Map scanLocations;

    public ScanLocationsListContent(Map<String, ? extends List<String>> map) {
        this.scanLocations = map;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxScope pullToRefreshBox = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(pullToRefreshBox, "$this$PullToRefreshBox");
        // 17 masks bits 0 and 4; the group is skipped only when bit 4 is set, bit 0 is clear and
        // the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-653708934, changed, -1, "alterel.sandbox.ui.configuration.ScanLocationsList.<anonymous> (SandboxConfigurationView.kt:142)");
            }
            // The replace group brackets the remembered value so that it keeps its slot between
            // recompositions.
            composer.startReplaceGroup(5004770);
            Map map = this.scanLocations;
            boolean changed2 = composer.changedInstance(map);
            Object value = composer.rememberedValue();
            // A new lambda is built when the map is a different instance than last time or nothing
            // has been remembered yet; otherwise the stored one is reused.
            if (changed2 || value == Composer.Companion.getEmpty()) {
                // content of the LazyColumn, built from the remembered map
                value = new IndexedLambda(map, 1);
                composer.updateRememberedValue(value);
            }
            Function1 function1 = (Function1) value;
            composer.endReplaceGroup();
            // The mask 255 sets one bit for each of the eight arguments before the content lambda,
            // so all of them take their defaults.
            LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, function1, composer, 0, 255);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return NoValue.INSTANCE;
    }
}
