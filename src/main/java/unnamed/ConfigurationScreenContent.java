package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Content of the AV configuration screen: the scan locations with the files the crawler found
 * under them; pulling the list down crawls again.
 */
public final class ConfigurationScreenContent implements Function2 {
    public final ComposeFragment fragment;
    public final State state;

    public ConfigurationScreenContent(ComposeFragment fragment, State<SandboxConfigState> state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return NoValue.INSTANCE;
        }
        ProducerAction onRefresh = () -> {
            ((FileCrawlerViewModel) fragment.viewModel.getValue()).startCrawling();
            return NoValue.INSTANCE;
        };
        SandboxConfigurationViewKt.SandboxConfigurationView((SandboxConfigState) state.getValue(), onRefresh, Modifier.Companion, composer, 0);
        return NoValue.INSTANCE;
    }
}
