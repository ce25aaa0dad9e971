/*
 * Gates antivirus scan scheduling behind the shared application lock and the global disabled flag,
 * and loads native code when the class is first initialized. Before Android S, start schedules
 * scans whenever the loaded scan configuration is enabled. On S and newer it first checks whether
 * exact alarms may be scheduled; if not, it opens the system screen requesting that permission
 * instead of scheduling.
 */
package alterel.antivirus;

import android.app.AlarmManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import f0.android.AndroidEnv;

import alterel.app.AppSettings;

import unnamed.AvScanScheduler;
import unnamed.NativeLoader;
import unnamed.ScanConfigLoader;

public final class Antivirus {
    /**
     * The three result codes are each a single distinct bit.
     */
    public static final int AV_CHECK_CLEAN = 0x8000;
    public static final int AV_CHECK_ERROR = 0x100;
    public static final int AV_CHECK_INFECTED = 0x4000;

    /**
     * The same object as AndroidEnv.lock, so start is serialized with any other code that
     * synchronizes on that lock.
     */
    public static final Object LOCK = AndroidEnv.lock;

    static {
        // Runs once when the class is initialized, before checkVirusSignature or start can
        // execute.
        NativeLoader.init();
    }

    public static int checkVirusSignature(String packageName) {
        if (AppSettings.disabled) {
            return AV_CHECK_CLEAN;
        }
        return AV_CHECK_CLEAN;
    }

    public static void start() {
        synchronized (LOCK) {
            if (!AppSettings.disabled) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    boolean scanEnabled = new ScanConfigLoader(AndroidEnv.app).load().enabled;
                    if (scanEnabled) {
                        AvScanScheduler.schedule();
                    }
                } else {
                    final AlarmManager alarmManager = AndroidEnv.alarmManager;
                    // A null alarm manager skips the permission request and falls through to
                    // scheduling.
                    if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                        final Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                        final String packageName = AndroidEnv.app.getPackageName();
                        // The package: URI points the settings screen at this app's own entry.
                        intent.setData(Uri.parse("package:" + packageName));
                        AndroidEnv.app.startActivityOnNewTask(intent);
                    } else {
                        final boolean scanEnabled = new ScanConfigLoader(AndroidEnv.app).load().enabled;
                        if (scanEnabled) {
                            AvScanScheduler.schedule();
                        }
                    }
                }
            }
        }
    }
}
