/*
 * Handles the custom scan broadcast by starting an antivirus scan through WorkManager with the
 * loaded scan configuration, then calls AvScanScheduler.schedule so the next scan is scheduled.
 */
package alterel.start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.work.WorkManager;

import f0.android.AndroidEnv;

import unnamed.AvScanScheduler;
import unnamed.AvScanner;
import unnamed.ScanConfig;
import unnamed.ScanConfigLoader;
import unnamed.ScanType;

@StabilityInferred(
        parameters = 0
)
public final class BroadcastAvSchedulerReceiver extends BroadcastReceiver {
    public static final int stabilityVersion = 8;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives a null action, which fails the equals check below, so the broadcast
        // is ignored.
        String action = intent != null ? intent.getAction() : null;
        if ("com.fendalor.ACTION_SCAN".equals(action)) {
            Log.d("BroadcastAvSchedulerReceiver", "TESTING received alarm, start AV scan");
            WorkManager workManager = WorkManager.Companion.getInstance(context);
            AvScanner avScanner = new AvScanner(workManager, true);
            ScanConfig scanConfig = new ScanConfigLoader(AndroidEnv.app).load();
            // The third flag is true only when the loaded config's scan type is Full; any other
            // type passes false.
            avScanner.startScan(false, true, scanConfig.scanType == ScanType.Full);
            AvScanScheduler.schedule();
        }
    }
}
