/*
 * Composable content for the sandbox history screen. It observes the view model's state LiveData
 * as Compose State, starting from a default SandboxHistoryViewState, and renders a
 * HistoryContentComposable inside AppTheme.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import kotlin.jvm.functions.Function2;

public final class SandboxHistoryContent implements Function2 {
    public final ComposeHostFragment viewModelHolder;

    public SandboxHistoryContent(ComposeHostFragment viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer reports skipping,
        // the whole group is skipped without observing state or drawing.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return NoValue.INSTANCE;
        }
        // Trace start and end sit under the same check, so every started trace event is ended.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1151007088, intValue, -1, "alterel.sandbox.ui.history.FragmentSandboxHistoryView.onCreateView.<anonymous>.<anonymous> (FragmentSandboxHistoryView.kt:29)");
        }
        // The default view state is what the screen shows until the LiveData delivers a value.
        State observeAsState = LiveDataAdapterKt.observeAsState(((SandboxHistoryViewModel) this.viewModelHolder.viewModel.getValue()).state, new SandboxHistoryViewState(null, 1, null), composer, 0);
        ThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(-494064259, true, new HistoryContentComposable(observeAsState), composer, 54), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return NoValue.INSTANCE;
    }
}
