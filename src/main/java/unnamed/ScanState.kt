package unnamed

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.work.WorkManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * The AV tab's scan model: starts the scan as the unique scan work (scanController) and holds that
 * work's status as the tab shows it.
 */
class ScanState(context: Context) {
    private val workManager = WorkManager.getInstance(context)

    @JvmField val scanController = AvScanner(workManager, ScanConfigLoader(context).load().enabled)

    /** A scan was started from the tab. */
    @JvmField val scanStarted = mutableStateOf(false)

    /** The storage access that the permission prompt asked for was granted. */
    @JvmField val permissionGranted = mutableStateOf(false)

    @JvmField val status = mutableStateOf(ScanStatus(null, null, null, false, 15, null))

    /** The scan work waits to run or runs. */
    @JvmField val scanning: State<Boolean> = derivedStateOf { status.value.isBusy() }

    /** Follows the scan work while the caller's coroutine runs. */
    suspend fun watch() {
        workManager.getWorkInfosForUniqueWorkFlow(AvScanner.UNIQUE_WORK_NAME)
            .collect(ScanStatusMapper(FlowCollector { status.value = it }, scanController))
    }
}
