/*
 * Composable content lambda that reads a history State and an index State and renders
 * AVHistoryView with their current values. Because the values are read inside invoke, this content
 * subscribes to both states, and a change to either triggers recomposition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class ComposeStateContent implements Function2 {
    public final State $history;
    public final State $index;

    public ComposeStateContent(State<HistoryState> state, State<Integer> state2) {
        this.$history = state;
        this.$index = state2;
    }

    public final void invoke(Composer composer, int i) {
        // The low two bits of the changed mask equal 2 when the caller reports nothing changed.
        // Only then, and only if the composer allows skipping, is the whole group skipped.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(742640897, i, -1, "alterel.antivirus.FragmentAVHistoryView.onCreateView.<anonymous>.<anonymous>.<anonymous> (FragmentAVHistoryView.kt:32)");
            }
            AvHistoryViewKt.AVHistoryView((HistoryState) this.$history.getValue(), ((Number) this.$index.getValue()).intValue(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return NoValue.INSTANCE;
    }

}
