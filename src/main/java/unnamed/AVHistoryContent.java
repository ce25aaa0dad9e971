/*
 * Composable body that reads the fragment's view model, subscribes to two LiveData streams and
 * draws the themed screen from them. On each composition it turns the scan history and the file
 * ratings into Compose State objects and hands both to a ComposeStateContent lambda. That lambda
 * is remembered, wrapped and passed as the content of AppTheme, so it reads the current values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import kotlin.jvm.functions.Function2;

public final class AVHistoryContent implements Function2 {
    public final ConfigurationFragment fragment;

    public AVHistoryContent(ConfigurationFragment fragmentAVHistoryView) {
        this.fragment = fragmentAVHistoryView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // group is skipped and the observers below are not re-created.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1064107726, changed, -1, "alterel.antivirus.FragmentAVHistoryView.onCreateView.<anonymous>.<anonymous> (FragmentAVHistoryView.kt:25)");
            }
            ConfigurationFragment fragment = this.fragment;
            // Until the LiveData emits, the history state holds a freshly constructed HistoryState
            // and the ratings state holds 0.
            State<HistoryState> observeAsState = LiveDataAdapterKt.observeAsState(((DashboardViewModel) fragment.viewModel.getValue()).getScanHistory(), new HistoryState(null, 1, null), composer, 0);
            State<Integer> observeAsState2 = LiveDataAdapterKt.observeAsState(((DashboardViewModel) fragment.viewModel.getValue()).getFileRatings(), 0, composer, 48);
            ThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(742640897, true, new ComposeStateContent(observeAsState, observeAsState2), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return NoValue.INSTANCE;
    }
}
