/*
 * Composable body of a fragment's view: unless recomposition can be skipped, it observes the
 * fragment's view model uiState as Compose State and renders the configuration screen inside
 * AppTheme. Trace events bracket the work only while tracing is active.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import kotlin.jvm.functions.Function2;

public final class FragmentContent implements Function2 {
    public final ComposeFragment viewModelHolder;

    public FragmentContent(ComposeFragment aVConfigurationFragment) {
        this.viewModelHolder = aVConfigurationFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips only when the low two changed bits equal 2 and the composer reports it can skip.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-165881714, intValue, -1, "alterel.antivirus.FragmentAVConfigurationView.onCreateView.<anonymous>.<anonymous> (FragmentAVConfigurationView.kt:29)");
            }
            ComposeFragment fragment = this.viewModelHolder;
            // Until the LiveData delivers a value, the state holds a default SandboxConfigState.
            State observeAsState = LiveDataAdapterKt.observeAsState(((FileCrawlerViewModel) fragment.viewModel.getValue()).uiState, new SandboxConfigState(null, false, 3, null), composer, 0);
            // The remembered lambda receives both the fragment and the observed state, so the
            // screen recomposes as uiState changes.
            ThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(1162408513, true, new ConfigurationScreenContent(fragment, observeAsState), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return NoValue.INSTANCE;
    }
}
