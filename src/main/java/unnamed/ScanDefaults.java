package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A scan's summary: files submitted, zero-day (malicious) files, clean files, uploads still
 * pending, and when the scan completed (milliseconds, 0 for never).
 */
public final class ScanDefaults {
    public final int filesSubmitted;
    public final int zeroDays;
    public final int cleanFiles;
    public final int pendingUploads;
    public final long lastScanCompletedTime;

    public ScanDefaults(int filesSubmitted, int zeroDays, int cleanFiles, int pendingUploads, long lastScanCompletedTime) {
        this.filesSubmitted = filesSubmitted;
        this.zeroDays = zeroDays;
        this.cleanFiles = cleanFiles;
        this.pendingUploads = pendingUploads;
        this.lastScanCompletedTime = lastScanCompletedTime;
    }

    public ScanDefaults(int filesSubmitted, int zeroDays, int cleanFiles, int pendingUploads) {
        this(filesSubmitted, zeroDays, cleanFiles, pendingUploads, 0L);
    }

    /**
     * Each bit of mask set (1, 2, 4, 8, 16 for the arguments in order) gives that argument its
     * default, 0.
     */
    public ScanDefaults(int filesSubmitted, int zeroDays, int cleanFiles, int pendingUploads, long lastScanCompletedTime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : filesSubmitted, (mask & 2) != 0 ? 0 : zeroDays, (mask & 4) != 0 ? 0 : cleanFiles,
                (mask & 8) != 0 ? 0 : pendingUploads, (mask & 16) != 0 ? 0L : lastScanCompletedTime);
    }
}
