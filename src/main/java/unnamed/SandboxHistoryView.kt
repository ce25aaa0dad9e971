/*
 * Renders a framed panel of past scan results under a title and description, or a placeholder text
 * when no history exists. SandboxHistoryView reads state.history and, if it is set, hands the
 * sorted map to HistoryList. For each scan, HistoryList emits a quarantine header followed by the
 * quarantined files, then an alert header followed by the alerted files. Each file row is drawn by
 * FileListItem with an icon chosen from the entry kind.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.SortedMap

/**
 * View to show the sandbox history.
 *
 * @param state The state to display.
 */
@Composable
fun SandboxHistoryView(state: SandboxHistoryViewState, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(StringResources.sandbox_historyview_title),
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = stringResource(StringResources.sandbox_historyview_description)
        )
        // Padding on every side gives the otherwise empty spacer a 20dp height, which separates
        // the description from the framed list.
        Spacer(modifier = Modifier.padding(10.dp))
        Surface(
            // Corner radius in percent
            shape = RoundedCornerShape(5),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        ) {
            // A null history shows the no-history text instead, while an empty map still reaches
            // HistoryList and yields an empty list.
            state.history?.let {
                HistoryList(
                    history = it,
                )
            } ?: Text(
                text = stringResource(StringResources.sandbox_historyview_nohistory),
                modifier = Modifier.padding(10.dp)
            )
        }
    }
}

@Composable
private fun HistoryList(history: SortedMap<Long, SandboxHistoryEntry>, modifier: Modifier = Modifier) =
    LazyColumn(
        modifier = modifier,
    ) {
        // Scans are walked in the map's key order, and both headers are emitted for each scan even
        // when its list is empty.
        history.forEach {
            item {
                HistoryListHeader(it.key, HistoryModel.EntryKind.Quarantine, Modifier)
            }
            // Item keys must be unique across the whole LazyColumn: a file flagged again by a later
            // scan gets that scan's time in its key.
            items(
                items = it.value.quarantine,
                key = { item -> "${it.key}:$item" },
            ) { item ->
                HistoryListItem(item, HistoryModel.EntryKind.Quarantine)
            }
            item {
                HistoryListHeader(it.key, HistoryModel.EntryKind.Alert, Modifier)
            }
            // Keys follow the quarantine scheme, so scan time 42 and file /sdcard/a.apk give the
            // key 42:/sdcard/a.apk.
            items(
                items = it.value.alert,
                key = { item -> "${it.key}:$item" },
            ) { item ->
                HistoryListItem(item, HistoryModel.EntryKind.Alert)
            }
        }
    }

/**
 * A file of a scan's history, with the icon of what was done with it.
 */
@Composable
private fun HistoryListItem(filepath: String, kind: HistoryModel.EntryKind) =
    FileListItem(
        filepath,
        when (kind) {
            // Because this is a when expression, it must cover every entry kind for the code to
            // compile.
            HistoryModel.EntryKind.Quarantine -> DrawableResIds.ic_deleted
            HistoryModel.EntryKind.Alert -> DrawableResIds.av_history_alert
        },
        Modifier.padding(3.dp),
    )
