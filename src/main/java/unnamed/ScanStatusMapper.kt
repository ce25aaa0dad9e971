/*
 * Turns WorkManager updates for a scan job into ScanStatus values and forwards them to the
 * downstream collector. Only the first WorkInfo in each list is used. Its progress data fills a
 * ScanProgress, its state chooses the error kind, and the enabled flag is read from options on
 * every emission.
 */
package unnamed

import android.os.Build
import androidx.work.NetworkType
import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

class ScanStatusMapper(
    val downstream: FlowCollector<ScanStatus>,
    val options: AvScanner
) : FlowCollector<List<WorkInfo>> {

    override suspend fun emit(value: List<WorkInfo>) {
        // An empty list emits nothing, so the downstream collector keeps the last status it
        // received.
        val info = value.firstOrNull() ?: return

        val isEnabled = options.isEnabled

        // Each progress key the worker has not yet written falls back to the value of a default
        // ScanProgress.
        val defaultProgress = ScanProgress()

        val progress = ScanProgress(
            info.progress.getInt("NUMBER_OF_FILES_TO_SCAN", defaultProgress.numberOfFilesToScan),
            info.progress.getInt("NUMBER_OF_FILES_SCANNED", defaultProgress.numberOfFilesScanned),
            info.progress.getInt("NUMBER_OF_CLEAN_FILES", defaultProgress.numberOfCleanFiles),
            info.progress.getInt("NUMBER_OF_MALICIOUS_FILES", defaultProgress.numberOfMaliciousFiles),
            info.progress.getBoolean("SANDBOX_IS_BUSY", defaultProgress.sandboxIsBusy),
        )

        val status = ScanStatus(
            state = info.state,
            scanError = when (info.state) {
                WorkInfo.State.RUNNING -> {
                    if (progress.sandboxIsBusy) {
                        ScanStatus.ScanStatusKind.SandboxBusy
                    } else {
                        null
                    }
                }

                // On API levels below 31 the stop-reason check is skipped, so every enqueued state
                // there maps to EnqueuedCatchAll.
                WorkInfo.State.ENQUEUED -> {
                    // Stop reason 7: the work is waiting on its network constraint
                    if (Build.VERSION.SDK_INT >= 31 && info.stopReason == 7) {
                        // An unmetered-network requirement becomes WifiConstraintNotMet; any other
                        // required network type becomes NoNetworkConnectivity.
                        if (info.constraints.requiredNetworkType == NetworkType.UNMETERED) {
                            ScanStatus.ScanStatusKind.WifiConstraintNotMet
                        } else {
                            ScanStatus.ScanStatusKind.NoNetworkConnectivity
                        }
                    } else {
                        ScanStatus.ScanStatusKind.EnqueuedCatchAll
                    }
                }

                else -> {
                    // Blocked, succeeded, failed and cancelled states carry no error kind.
                    null
                }
            },
            progress = progress,
            isEnabled = isEnabled
        )

        downstream.emit(status)
    }
}
