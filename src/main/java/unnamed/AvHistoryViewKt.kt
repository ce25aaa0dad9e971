/*
 * Renders the antivirus history screen: a title, a caption chosen by the configured on-virus-found
 * action, and a bordered list with one row per history entry. Each row shows the entry's kind and
 * a short date-time. Rows follow the sorted map's ascending timestamp order.
 */
@file:JvmName("AvHistoryViewKt")

package unnamed

import android.icu.text.DateFormat
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import f0.android.AndroidEnv
import java.util.Date
import java.util.SortedMap

@Composable
fun AVHistoryView(state: HistoryState, index: Int) {
    // A new loader is built and load is called on every recomposition; only onVirusFoundAction is
    // read from the result.
    val historyData = ScanConfigLoader(AndroidEnv.app).load()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
    ) {
        Text(
            stringResource(R.string.av_historyview_history_title),
            style = MaterialTheme.typography.titleLarge,
        )

        // Alert mode shows the detections caption; any other action shows the deletions caption.
        val text = if (historyData.onVirusFoundAction == AlertKind.Alert) {
            stringResource(R.string.av_historyview_detections)
        } else {
            stringResource(R.string.av_historyview_deletions)
        }

        Text(text)

        // The Spacer has no size of its own, so its 10.dp padding supplies the gap.
        Spacer(Modifier.padding(10.dp))

        // Percent-based corner radius
        Surface(
            shape = RoundedCornerShape(5),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        ) {
            // The list comes from state.history, not from the loaded configuration.
            HistoryList(state.history)
        }

    }
}

@Composable
fun HistoryList(
    history: SortedMap<Long, HistoryModel>,
    modifier: Modifier = Modifier,
) {
    // Each map entry becomes its own lazy item, added in the map's key order.
    LazyColumn(
        modifier = modifier,
        content = {
            history.forEach { (time, record) ->
                item {
                    // Only the time and kind are displayed; the rest of the record is not
                    // rendered.
                    HistoryListHeader(time, record.kind, modifier = Modifier.fillParentMaxWidth())
                }
            }
        },
    )
}

@Composable
fun HistoryListHeader(
    time: Long,
    kind: HistoryModel.EntryKind,
    modifier: Modifier,
) {
    // time is milliseconds since the epoch, formatted with the default locale's SHORT date and
    // time styles.
    val dt = Date(time)
    val df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

    // The when covers both entry kinds with no else branch, so adding a kind needs a new branch
    // here.
    val text = when (kind) {
        HistoryModel.EntryKind.Quarantine ->
            R.string.sandbox_historyview_list_quarantine_header

        HistoryModel.EntryKind.Alert -> R.string.sandbox_historyview_list_alert_header
    }

    Row(
        modifier
            .background(color = MaterialTheme.colorScheme.surface),
    ) {

        Text(stringResource(text))

        // The weighted spacer takes the leftover width, pushing the timestamp to the row's end.
        Spacer(Modifier.weight(1.0f))

        Text(
            df.format(dt),
        )
    }
}
