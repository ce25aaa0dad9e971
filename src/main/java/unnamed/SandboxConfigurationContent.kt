/*
 * Builds a composable lambda that reads the state on each run and shows a full-size scan-locations
 * list wired to onAddLocation.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

fun SandboxConfigurationContent(
    callbacks: SandboxCallbacks,
    state: State<SandboxConfigState>,
): @Composable () -> Unit = {
    val value = state.value
    ScanLocationsList(
        value,
        { callbacks.onAddLocation() },
        Modifier.fillMaxSize(),
    )
}
