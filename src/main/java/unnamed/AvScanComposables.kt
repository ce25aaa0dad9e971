package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The label of the storage permission prompt's Cancel button (StoragePermissionDialog). */
object AvScanComposables {
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(StringResources.sandbox_scanview_permission_dialog_cancel)) }
}

/** The label of the storage permission prompt's Next button (StoragePermissionButton). */
object AVScanViewComposables {
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(StringResources.sandbox_scanview_permission_dialog_next)) }
}
