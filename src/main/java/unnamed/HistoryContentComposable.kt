/*
 * Wraps the sandbox history view as a function object that takes a composer and change flags. Each
 * call either skips the group when allowed, or draws the view with the current history state so it
 * fills the available space, with trace events around it while tracing is on.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * Content of the sandbox history screen: shows the current history state filling the available space.
 */
class HistoryContentComposable(val historyState: State<SandboxHistoryViewState>) :
    Function2<Composer, Int, Unit> {
    /**
     * historyState.value is read inside the lambda, so the state is read during composition and a
     * change to it triggers recomposition of this content.
     */
    private val content: @Composable () -> Unit = { SandboxHistoryView(historyState.value, Modifier.fillMaxSize()) }

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -494064259,
                    changed,
                    -1,
                    "alterel.sandbox.ui.history.FragmentSandboxHistoryView.onCreateView.<anonymous>.<anonymous>.<anonymous> (FragmentSandboxHistoryView.kt:34)"
                )
            }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
