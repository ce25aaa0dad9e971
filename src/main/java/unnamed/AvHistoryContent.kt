/*
 * Lays out the history list at the top-left of a full-size column padded by 10dp, drawing nothing
 * inside the column when the history is empty.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AvHistoryContent(state: HistoryState) {
    Column(
        modifier = Modifier.fillMaxSize().padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty history leaves the padded column blank, with no placeholder or loading
        // indicator.
        if (state.history.isNotEmpty()) {
            // The second argument is the plain Modifier, so no optional behaviour is supplied here.
            HistoryList(state.history, Modifier)
        }
    }
}
