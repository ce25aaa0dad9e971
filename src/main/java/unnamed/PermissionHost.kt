package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

/**
 * The AV tab: the scan page (AvScanViewContent) and the storage permission prompt that a scan shows
 * first while the app may not read the device's files.
 */
@Suppress("UNCHECKED_CAST")
open class PermissionHost : BaseFragment() {
    val scanViewModel by lazy { ScanState(requireContext().applicationContext) }

    /** The AV scan started from this tab waits to run or runs. */
    @JvmField val avScanRunning: State<Boolean> = derivedStateOf { scanViewModel.scanStarted.value && scanViewModel.scanning.value }

    private val alertDialogVisible = mutableStateOf(false)

    /** The all-files access settings screen (API 30 and later). */
    @JvmField val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), StoragePermissionCallback(this, 0) as ActivityResultCallback<ActivityResult>)

    /** The runtime storage permissions (before API 30). */
    @JvmField val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), StoragePermissionCallback(this, 1) as ActivityResultCallback<Map<String, Boolean>>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    LaunchedEffect(Unit) { scanViewModel.watch() }
                    // Read again each time the scan work's status changes: the summaries are saved when a scan ends.
                    val summaries = remember { ScanSummaryStore(context) }
                    val history = remember { derivedStateOf { ScanHistoryStore.step(ScanHistoryStore(context), true) } }
                    val results = remember { derivedStateOf { AVScanViewState(scanViewModel.status.value, ScanSummaryStore.readSummary(summaries.avPrefs), ScanConfigLoader(context).load()) } }
                    val sandbox = remember { derivedStateOf { SandboxScanViewState(scanViewModel.status.value, ScanSummaryStore.readSummary(summaries.sandboxPrefs), SandboxProfileStore(context).loadProfile()) } }
                    AvScanViewContent(alertDialogVisible, this@PermissionHost, history, results, sandbox).invoke(currentComposer, 0)
                }
            }
        }

    /** Scan now: a quick AV scan, or the permission prompt first. */
    fun startSandboxScan(dialogVisible: MutableState<Boolean>) {
        StoragePermissionAction(this, dialogVisible, 1).invoke()
    }

    /** Full scan: a full AV scan, or the permission prompt first. */
    fun startAVScan(dialogVisible: MutableState<Boolean>) {
        StoragePermissionAction(this, dialogVisible, 2).invoke()
    }

    fun storagePermissionsDenied() {
        Toast.makeText(requireContext(), StringResources.permission_denied, Toast.LENGTH_SHORT).show()
    }

    /** Next asks for storage access; Cancel refuses it (onDeny). */
    @Composable
    fun StoragePermissionDialog(onDeny: () -> Unit, onDismiss: () -> Unit, modifier: Modifier?) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { StoragePermissionButton(StoragePermissionAction(alertDialogVisible, this@PermissionHost)).invoke(currentComposer, 0) },
            dismissButton = { unnamed.StoragePermissionDialog(onDeny).invoke(currentComposer, 0) },
            title = { Text(stringResource(StringResources.sandbox_scanview_permission_dialog_title)) },
            text = { Text(stringResource(StringResources.sandbox_scanview_permission_dialog_description)) },
        )
    }

    companion object {
        @JvmStatic
        fun needsStoragePermission(host: PermissionHost): Boolean =
            if (Build.VERSION.SDK_INT >= 30) !Environment.isExternalStorageManager()
            else host.requireContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    }
}
