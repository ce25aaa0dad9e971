/*
 * Runs one of two deferred behaviours chosen by kind. A nonzero kind forwards the three arguments
 * to WorkForegroundUpdater.a; kind 0 starts an antivirus scan from an AvScanFragment. The scan
 * path first checks storage access, and if it is missing it sets the MutableState flag in firstArg
 * and stops. Otherwise it scans directly, or, when sandbox or antivirus is enabled, restarts
 * unfinished WorkManager scans. Checked exceptions from the blocking WorkManager queries escape
 * unchecked through rethrow.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.core.content.ContextCompat;
import androidx.work.ForegroundInfo;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.utils.WorkForegroundUpdater;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class AvScanStartAction implements ProducerAction {
    /**
     * Any value other than 0 takes the WorkForegroundUpdater path, and the other fields are cast
     * to match that branch.
     */
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public AvScanStartAction(Object target, Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke() {
        try {
            if (this.kind != 0) {
                return WorkForegroundUpdater.a((WorkForegroundUpdater) this.target, (UUID) this.firstArg, (ForegroundInfo) this.secondArg, (Context) this.thirdArg);
            }
            AvScanFragment fragment = (AvScanFragment) this.target;
            // From API 30 all-files access is required; below that both legacy read and write
            // permissions must be granted. A missing one sets firstArg to true instead of
            // scanning.
            if (Build.VERSION.SDK_INT >= 30) {
                fragment.getClass();
                if (!Environment.isExternalStorageManager()) {
                    ((MutableState) this.firstArg).setValue(true);
                    return NoValue.INSTANCE;
                }
            } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                ((MutableState) this.firstArg).setValue(true);
                return NoValue.INSTANCE;
            }
            ScanManager scanManagerState = (ScanManager) fragment.scanManagerState.getValue();
            // scanType is 0 only when both sandbox and antivirus are off; sandbox off with
            // antivirus on gives 1.
            int scanType = !((Boolean) fragment.sandboxEnabled.getValue()).booleanValue() && !((Boolean) fragment.avEnabled.getValue()).booleanValue() ? 0 : 1;
            boolean isForceFullScan = ((SandboxScanViewState) ((State) this.thirdArg).getValue()).scanOptions.forceFullScan;
            Application application = (Application) this.secondArg;
            Preconditions.checkNotNull(application);
            scanManagerState.getClass();
            AvScanner scanner = scanManagerState.scanner;
            if (scanType == 0) {
                scanner.startScan(isForceFullScan, false, false);
                return NoValue.INSTANCE;
            }
            scanner.getClass();
            WorkManager instance = WorkManager.Companion.getInstance(application);
            // get() blocks until WorkManager answers and may throw checked exceptions, which
            // rethrow passes on unchanged.
            List<WorkInfo> listOf_avScanWork = instance.getWorkInfosByTag("AVScan").get();
            List<WorkInfo> listOf_avFullScanWork = instance.getWorkInfosByTag("AVFullScan").get();
            // The upload work is cancelled before any scan work is restarted.
            instance.cancelUniqueWork("file-upload-worker");
            Preconditions.checkNotNull(listOf_avScanWork);
            // Re-enqueue every scan whose work has not finished yet
            Iterator<WorkInfo> it = listOf_avScanWork.iterator();
            while (true) {
                boolean incomplete = false;
                if (!it.hasNext()) {
                    break;
                } else {
                    WorkInfo next = it.next();
                    // Any state other than SUCCEEDED counts, including FAILED and CANCELLED. Each
                    // such entry starts its own scan, so two unfinished entries give two startScan
                    // calls. With no tagged work, nothing is started here.
                    if (next.getState() != WorkInfo.State.SUCCEEDED) {
                        incomplete = true;
                    }
                    if (incomplete) {
                        Log.i("AV feature", "re-enqueue AVScanNow work " + next);
                        scanner.startScan(false, true, false);
                    }
                }
            }
            Preconditions.checkNotNull(listOf_avFullScanWork);
            Iterator<WorkInfo> it2 = listOf_avFullScanWork.iterator();
            while (true) {
                boolean incomplete2 = false;
                if (!it2.hasNext()) {
                    return NoValue.INSTANCE;
                }
                WorkInfo next2 = it2.next();
                if (next2.getState() != WorkInfo.State.SUCCEEDED) {
                    incomplete2 = true;
                }
                if (incomplete2) {
                    Log.i("AV feature", "re-enqueue AVScanFull work " + next2);
                    // Full-scan entries restart with the third flag set, unlike the quick-scan
                    // loop above.
                    scanner.startScan(false, true, true);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
