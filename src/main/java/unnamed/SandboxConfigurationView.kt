@file:JvmName("SandboxConfigurationViewKt")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The configuration screen: title, description and, in an outlined surface, the scan locations. */
@Composable
fun SandboxConfigurationView(state: SandboxConfigState, onRefresh: () -> Unit, modifier: Modifier) {
    Column(modifier.padding(15.dp)) {
        Text(stringResource(StringResources.sandbox_configurationview_title), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(StringResources.sandbox_configurationview_description))
        Spacer(Modifier.padding(10.dp))
        Surface(shape = RoundedCornerShape(5), border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)) {
            SandboxConfigurationContent(state, onRefresh)
        }
    }
}

/** Each scan location with the files found under it; pulling the list down calls onRefresh. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScanLocationsList(items: Map<String, List<String>>, isRefreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier) {
    PullToRefreshBox(isRefreshing, onRefresh, modifier) {
        LazyColumn {
            items.forEach { (location, files) ->
                item { Text(location, style = MaterialTheme.typography.titleMedium) }
                items(files) { Text(it) }
            }
        }
    }
}
