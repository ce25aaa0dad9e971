/*
 * Persists scan summaries in two SharedPreferences files, one for sandbox scans and one for
 * antivirus scans, using the same five keys in each. readSummary turns a file back into a
 * ScanDefaults, with defaults for missing keys. saveSummary writes the counts back, but stamps the
 * completion time from the system clock rather than from the summary.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScanSummaryStore implements SummaryStoreContract {

    public static final Set<String> SUMMARY_KEYS;
    /**
     * saveSummary writes here when isAvScan is false and to avPrefs when it is true. Both files
     * are opened in mode 0, the private mode.
     */
    public final SharedPreferences sandboxPrefs;
    public final SharedPreferences avPrefs;

    static {
        new Companion(null);
        // The same key literals are repeated in readSummary and saveSummary, so renaming a key
        // means changing all three places.
        SUMMARY_KEYS = SetsKt.setOf(new String[]{"number_of_files_submitted", "number_of_zero_days", "number_of_clean_files", "number_of_pending_uploads", "last_scan_completed_time"});
    }

    public ScanSummaryStore(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.sandboxPrefs = appContext.getSharedPreferences("sandbox_scan_summary", 0);
        this.avPrefs = appContext.getSharedPreferences("av_scan_summary", 0);
    }

    public static ScanDefaults readSummary(SharedPreferences preferences) {
        // A default-built summary supplies the fallback for every missing key, so a file never
        // written reads back as those defaults.
        ScanDefaults summary = new ScanDefaults(0, 0, 0, 0, 0L, 31, null);
        return new ScanDefaults(preferences.getInt("number_of_files_submitted", summary.filesSubmitted), preferences.getInt("number_of_zero_days", summary.zeroDays), preferences.getInt("number_of_clean_files", summary.cleanFiles), preferences.getInt("number_of_pending_uploads", summary.pendingUploads), preferences.getLong("last_scan_completed_time", summary.lastScanCompletedTime));
    }

    /**
     * The scan completed now.
     */
    @Override
    public final void saveSummary(ScanDefaults summary, boolean isAvScan) {
        (isAvScan ? avPrefs : sandboxPrefs).edit()
                .putInt("number_of_files_submitted", summary.filesSubmitted)
                .putInt("number_of_zero_days", summary.zeroDays)
                .putInt("number_of_clean_files", summary.cleanFiles)
                .putInt("number_of_pending_uploads", summary.pendingUploads)
                .putLong("last_scan_completed_time", System.currentTimeMillis())
                .apply();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
