package unnamed

import android.icu.text.DateFormat
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import java.util.Date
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
        // Padding on an empty Spacer gives a 20dp gap, 10dp on each side.
        Spacer(modifier = Modifier.padding(10.dp))
        Surface(
            // Corner radius in percent
            shape = RoundedCornerShape(5),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        ) {
            // A null history shows the no-history text instead of an empty list.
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
private fun HistoryList(history: SortedMap<Long, HistoryModel>, modifier: Modifier = Modifier) =
    LazyColumn(
        modifier = modifier,
    ) {
        // Entries come out in ascending key order, since history is a SortedMap.
        history.forEach {
            // Each entry gets a Quarantine header and an Alert header, even when its list is
            // empty.
            item {
                HistoryListHeader(it.key, HistoryModel.EntryKind.Quarantine)
            }
            // Item keys must be unique across the whole LazyColumn, so an identifier that repeats
            // in any list or entry throws at runtime.
            items(
                items = it.value.quarantine,
                key = { item -> item.item.identifier },
            ) { item ->
                HistoryListItem(item, HistoryModel.EntryKind.Quarantine)
            }
            item {
                HistoryListHeader(it.key, HistoryModel.EntryKind.Alert)
            }
            items(
                items = it.value.alert,
                key = { item -> item.item.identifier },
            ) { item ->
                HistoryListItem(item, HistoryModel.EntryKind.Alert)
            }
        }
    }

@Composable
private fun HistoryListHeader(
    time: Long,
    kind: HistoryModel.EntryKind,
    modifier: Modifier = Modifier,
) {
    // The key is used as epoch milliseconds.
    val date = Date(time)
    // The formatter is built on every recomposition and follows the device locale.
    val formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
    Row(
        modifier = modifier.background(MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(
                when (kind) {
                    HistoryModel.EntryKind.Quarantine -> StringResources.sandbox_historyview_list_quarantine_header
                    HistoryModel.EntryKind.Alert -> StringResources.sandbox_historyview_list_alert_header
                }
            )
        )
        // The weighted spacer pushes the timestamp to the row's end.
        Spacer(modifier = Modifier.weight(1F))
        Text(text = formatter.format(date))
    }
}
