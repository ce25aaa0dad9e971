/*
 * Shows the scanned-location list once any locations exist, otherwise a centred 48dp progress
 * spinner above a loading caption.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SandboxConfigurationContent(
    state: SandboxConfigState,
    onAttemptTakeAction: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty locations list is taken to mean not yet loaded, so the spinner stays until at
        // least one location is present.
        if (state.locations.isNotEmpty())
            // state.enabled and onAttemptTakeAction are passed straight through, and the list gets
            // 10dp padding before filling the available space.
            ScanLocationsList(
                state.locations,
                state.enabled,
                onAttemptTakeAction,
                Modifier
                    .padding(10.dp)
                    .fillMaxSize()
            )
        else Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The inner column fills the space and centres the spinner, the 20dp spacer and the
            // caption both vertically and horizontally.
            CircularProgressIndicator(modifier = Modifier.size(48.dp))
            Spacer(modifier = Modifier.height(20.dp))
            Text("Loading scanned directories")
        }
    }
}
