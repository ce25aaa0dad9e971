package unnamed

import alterel.app.AppSettings
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.text.DateFormat
import kotlinx.coroutines.flow.flow

/** A scan is busy while its work waits to run or runs. */
fun ScanStatus.isBusy(): Boolean = state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING || state == WorkInfo.State.BLOCKED

/** The warning that the scan page shows for what holds the scan back. */
val ScanStatus.ScanStatusKind.messageId: Int
    get() = when (this) {
        ScanStatus.ScanStatusKind.SandboxBusy -> StringResources.sandbox_scanview_inprogress_sandbox_busy_error
        ScanStatus.ScanStatusKind.WifiConstraintNotMet -> StringResources.sandbox_scanview_inprogress_wifi_constraint_not_met_error
        ScanStatus.ScanStatusKind.NoNetworkConnectivity -> StringResources.sandbox_scanview_inprogress_no_network_connectivity_error
        ScanStatus.ScanStatusKind.EnqueuedCatchAll -> StringResources.sandbox_scanview_inprogress_enqueued_catch_all_error
    }

@Composable
fun NavigationLinkContent(text: String) {
    Text(text, modifier = Modifier.fillMaxWidth().padding(15.dp))
}

/** Start scan, or stop scan while one is busy. */
@Composable
fun ScanButtonLabel(state: SandboxScanViewState) {
    Text(stringResource(if (state.fileUploadWorkerState.isBusy()) StringResources.sandbox_scanview_stop_scan else StringResources.sandbox_scanview_start_scan))
}

@Composable
fun ScanSummaryContent(scanSummary: ScanDefaults, now: Long) {
    Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.Top) {
        Text(stringResource(StringResources.sandbox_scanview_summary_title))
        val lastScan = if (scanSummary.lastScanCompletedTime == 0L || scanSummary.lastScanCompletedTime > now)
            stringResource(StringResources.sandbox_scanview_summary_lastscan_never)
        else DateFormat.getDateTimeInstance().format(scanSummary.lastScanCompletedTime)
        ScanSummaryRow(stringResource(StringResources.sandbox_scanview_summary_lastscan), lastScan)
        ScanSummaryRow(stringResource(StringResources.sandbox_scanview_summary_submitted), "${scanSummary.filesSubmitted}")
        ScanSummaryRow(stringResource(StringResources.sandbox_scanview_summary_clean), "${scanSummary.cleanFiles}")
        ScanSummaryRow(stringResource(StringResources.sandbox_scanview_summary_zeroday), "${scanSummary.zeroDays}")
        ScanSummaryRow(stringResource(StringResources.sandbox_scanview_summary_pending), "${scanSummary.pendingUploads}")
    }
}

/**
 * The sandbox scan page: the scan work's status (its unique work through ScanStatusMapper), the
 * last summary and the sandbox profile; the button starts a sandbox scan, or stops the busy one.
 */
fun sandboxScanView(fragment: Fragment): View = ComposeView(fragment.requireContext()).apply {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent { AppTheme { SandboxScanPage() } }
}

@Composable
private fun SandboxScanPage() {
    val context = LocalContext.current.applicationContext
    val workManager = remember { WorkManager.getInstance(context) }
    val profileStore = remember { SandboxProfileStore(context) }
    var profile by remember { mutableStateOf(profileStore.loadProfile()) }
    val scanner = remember { AvScanner(workManager, profile.enabled) }
    val statusFlow = remember {
        flow { workManager.getWorkInfosForUniqueWorkFlow(AvScanner.UNIQUE_WORK_NAME).collect(ScanStatusMapper(this, scanner)) }
    }
    val status by statusFlow.collectAsState(ScanStatus(null, null, null, false, 15, null))
    val state = SandboxScanViewState(status, ScanSummaryStore.readSummary(ScanSummaryStore(context).sandboxPrefs), profile)
    SandboxScanView(
        state,
        onScanButtonClicked = {
            if (status.isBusy()) workManager.cancelUniqueWork(AvScanner.UNIQUE_WORK_NAME) else scanner.startScan(false, false, false)
        },
        onUploadOverWifiOnlyClicked = { checked ->
            val p = profile
            profile = SandboxProfile(p.address, p.enabled, p.connectionType, p.maxSize, checked == true, p.remediation, p.exceptions, p.inclusions, p.submitByExtensions)
            profileStore.saveProfile(profile)
        },
        navigateToHistory = { NavigationTarget.SANDBOX_HISTORY.navigate(AppSettings.applicationState) },
        navigateToConfiguration = { AppSettings.applicationState.enter(ActivationPhase.SANDBOX_CONFIGURATION) },
        isTracker = true,
        isRunning = status.state == WorkInfo.State.RUNNING,
        hideProgressTracking = status.isBusy(),
    )
}
