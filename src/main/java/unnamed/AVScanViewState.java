/*
 * Immutable view state holding a scan status, scan summary and scan configuration, compared by
 * value over all three fields. The no-argument constructor fills every field with a freshly built
 * default, and copy$default makes a new state that can replace only the first two fields, always
 * carrying over the current avProfile.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AVScanViewState {

    public final ScanStatus fileUploadWorkerState;

    public final ScanDefaults scanSummary;

    public final ScanConfig avProfile;

    /**
     * Mask 7 sets bits 1, 2 and 4, so the defaulting constructor builds new defaults for all three
     * fields.
     */
    public AVScanViewState() {
        this(null, null, null, 7, null);
    }

    /**
     * Bit 1 of mask keeps the current fileUploadWorkerState and bit 2 the current scanSummary; for
     * example mask 2 with a new status gives a state with the new status but the old summary and
     * profile. A null argument whose bit is clear is rejected by the checks below.
     */
    public static AVScanViewState copy$default(AVScanViewState aVScanViewState, ScanStatus fileUploadWorkerState, ScanDefaults scanSummary, int mask) {
        if ((mask & 1) != 0) {
            fileUploadWorkerState = aVScanViewState.fileUploadWorkerState;
        }
        if ((mask & 2) != 0) {
            scanSummary = aVScanViewState.scanSummary;
        }
        Intrinsics.checkNotNullParameter(fileUploadWorkerState, "fileUploadWorkerState");
        Intrinsics.checkNotNullParameter(scanSummary, "scanSummary");
        ScanConfig avProfile = aVScanViewState.avProfile;
        Intrinsics.checkNotNullParameter(avProfile, "avProfile");
        return new AVScanViewState(fileUploadWorkerState, scanSummary, avProfile);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AVScanViewState)) {
                return false;
            }
            AVScanViewState aVScanViewState = (AVScanViewState) obj;
            if (!Intrinsics.areEqual(this.fileUploadWorkerState, aVScanViewState.fileUploadWorkerState) || !Intrinsics.areEqual(this.scanSummary, aVScanViewState.scanSummary) || !Intrinsics.areEqual(this.avProfile, aVScanViewState.avProfile)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined in declaration order with multiplier 31: with field hashes 1, 2 and
        // 3 the result is (1*31 + 2)*31 + 3 = 1026.
        return this.avProfile.hashCode() + ((this.scanSummary.hashCode() + (this.fileUploadWorkerState.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "AVScanViewState(fileUploadWorkerState=" + this.fileUploadWorkerState + ", scanSummary=" + this.scanSummary + ", avProfile=" + this.avProfile + ")";
    }

    public AVScanViewState(ScanStatus fileUploadWorkerState, ScanDefaults scanSummary, ScanConfig avProfile) {
        Intrinsics.checkNotNullParameter(fileUploadWorkerState, "fileUploadWorkerState");
        Intrinsics.checkNotNullParameter(scanSummary, "scanSummary");
        Intrinsics.checkNotNullParameter(avProfile, "avProfile");
        this.fileUploadWorkerState = fileUploadWorkerState;
        this.scanSummary = scanSummary;
        this.avProfile = avProfile;
    }

    /**
     * Each set mask bit (1, 2, 4) discards the matching argument and substitutes a newly built
     * default, so callers may pass null in those positions.
     */
    public AVScanViewState(ScanStatus fileUploadWorkerState, ScanDefaults scanSummary, ScanConfig avProfile, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ScanStatus(null, null, null, true, 7, null) : fileUploadWorkerState, (mask & 2) != 0 ? new ScanDefaults(0, 0, 0, 0, 0L, 31, null) : scanSummary, (mask & 4) != 0 ? new ScanConfig(false, null, null, null, null, null, false, null, 255, null) : avProfile);
    }
}
