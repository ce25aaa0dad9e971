package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The antivirus profile: whether scheduled scans run, what is done with an infected file, the scan
 * type, its schedule (time as "hour:minute", day of the week or of the month) and cloud scanning.
 */
public final class ScanConfig {
    public final boolean enabled;
    public final AlertKind onVirusFoundAction;
    public final ScanType scanType;
    public final ScanScheduleType scanScheduleType;
    public final String scanTime;
    public final String scanDay;
    public final boolean cloudScanEnabled;
    public final ExtensionRules cloudScanExtensions;
    /** Whether the user may start a scan: no profile setting restricts it. */
    public final boolean scanAllowed = true;

    public ScanConfig(boolean enabled, AlertKind onVirusFoundAction, ScanType scanType, ScanScheduleType scanScheduleType,
            String scanTime, String scanDay, boolean cloudScanEnabled, ExtensionRules cloudScanExtensions) {
        this.enabled = enabled;
        this.onVirusFoundAction = onVirusFoundAction;
        this.scanType = scanType;
        this.scanScheduleType = scanScheduleType;
        this.scanTime = scanTime;
        this.scanDay = scanDay;
        this.cloudScanEnabled = cloudScanEnabled;
        this.cloudScanExtensions = cloudScanExtensions;
    }

    /**
     * Each bit of mask set (1, 2, 4, ... for the arguments in order) gives that argument its
     * default: off, Alert, Full, Daily, "00:00", day "1", off, no extensions.
     */
    public ScanConfig(boolean enabled, AlertKind onVirusFoundAction, ScanType scanType, ScanScheduleType scanScheduleType,
            String scanTime, String scanDay, boolean cloudScanEnabled, ExtensionRules cloudScanExtensions, int mask,
            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : enabled,
                (mask & 2) != 0 ? AlertKind.Alert : onVirusFoundAction,
                (mask & 4) != 0 ? ScanType.Full : scanType,
                (mask & 8) != 0 ? ScanScheduleType.Daily : scanScheduleType,
                (mask & 16) != 0 ? "00:00" : scanTime,
                (mask & 32) != 0 ? "1" : scanDay,
                (mask & 64) != 0 ? false : cloudScanEnabled,
                (mask & 128) != 0 ? new ExtensionRules(null, null, null, 7, null) : cloudScanExtensions);
    }
}
