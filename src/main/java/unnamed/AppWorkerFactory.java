package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import okio.FileSystem;

import alterel.sandbox.work.FileUploadWorker;

import com.lanrilor.event.scheduler.WS1SDKWorker;
import com.lanrilor.log.CancelLogCollection;

/**
 * Builds the app's workers by class name; for any other name it answers null, and WorkManager's
 * default factory builds the worker through its (Context, WorkerParameters) constructor.
 */
public final class AppWorkerFactory extends WorkerFactory {
    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName,
                                         @NonNull WorkerParameters workerParameters) {
        switch (workerClassName) {
            case "com.lanrilor.event.scheduler.WS1SDKWorker":
                return new WS1SDKWorker(appContext, workerParameters);
            case "com.lanrilor.log.CancelLogCollection":
                return new CancelLogCollection(appContext, workerParameters);
            case "alterel.sandbox.work.FileUploadWorker":
                boolean avView = workerParameters.getInputData().getBoolean("isAVScan", false);
                return new FileUploadWorker(new ScanSummaryStore(appContext), new ScanHistoryStore(appContext),
                        new SandboxProfileStore(appContext), new ScanConfigLoader(appContext), new FileRatingsStore(appContext),
                        new NativeSandboxDataSource(new SandboxProfileStore(appContext)), FileSystem.SYSTEM, new NotificationHelper(appContext, avView),
                        new ContextFunction(appContext, 7), new AppLogger(), appContext, workerParameters);
            default:
                return null;
        }
    }
}
