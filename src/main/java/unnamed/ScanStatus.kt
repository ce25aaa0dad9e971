package unnamed

import androidx.work.WorkInfo
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The scan work as the scan pages show it: its WorkManager state, what holds it back (scanError),
 * its progress counts and whether scanning is enabled.
 */
class ScanStatus(
    val state: WorkInfo.State?,
    val scanError: ScanStatusKind?,
    val progress: ScanProgress,
    val isEnabled: Boolean,
) {
    /** Each bit of mask (1, 2, 4, 8 for the arguments in order) gives that argument its default: no state, no error, no progress, not enabled. */
    constructor(state: WorkInfo.State?, scanError: ScanStatusKind?, progress: ScanProgress?, isEnabled: Boolean, mask: Int, marker: DefaultConstructorMarker?) : this(
        if (mask and 1 != 0) null else state,
        if (mask and 2 != 0) null else scanError,
        if (mask and 4 != 0 || progress == null) ScanProgress() else progress,
        mask and 8 == 0 && isEnabled,
    )

    enum class ScanStatusKind { SandboxBusy, WifiConstraintNotMet, NoNetworkConnectivity, EnqueuedCatchAll }
}
