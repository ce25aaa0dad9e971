package unnamed;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import f0.android.AndroidEnv;

import alterel.sandbox.work.FileUploadWorker;

/**
 * Starts a sandbox or AV scan as the unique work "file-upload-worker" (FileUploadWorker). AV scans
 * carry the tag "AVScan" or "AVFullScan", by which the scan page finds unfinished ones to enqueue
 * again. A sandbox scan whose profile uploads over Wi-Fi only waits for an unmetered network.
 */
public final class AvScanner {
    public static final String UNIQUE_WORK_NAME = "file-upload-worker";

    public final WorkManager workManager;
    public final boolean isEnabled;

    public AvScanner(WorkManager workManager, boolean isEnabled) {
        this.workManager = workManager;
        this.isEnabled = isEnabled;
    }

    /**
     * A forced full scan replaces the scan that runs; otherwise a running scan is kept.
     */
    public final void startScan(boolean forceFullScan, boolean isAVScan, boolean isAVFullScan) {
        Data input = new Data.Builder()
                .putBoolean("isAVScan", isAVScan)
                .putBoolean("isAVFullScan", isAVFullScan)
                .build();
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FileUploadWorker.class).setInputData(input);
        if (isAVScan) {
            builder.addTag(isAVFullScan ? "AVFullScan" : "AVScan");
        } else if (new SandboxProfileStore(AndroidEnv.app).loadProfile().uploadOverWifiOnly) {
            builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build());
        }
        ExistingWorkPolicy policy = forceFullScan ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.KEEP;
        workManager.enqueueUniqueWork(UNIQUE_WORK_NAME, policy, builder.build());
    }
}
