/*
 * Immutable snapshot of four scan counts and a busy flag, with value-based equals and hashCode.
 * toWorkData converts it to WorkManager Data under fixed upper-case keys. A mask constructor
 * defaults omitted fields to zero or false.
 */
package unnamed;

import androidx.work.Data;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScanProgress {

    public static final Companion Companion = new Companion(null);

    /**
     * No relation between the counts is enforced, and each value is stored exactly as given.
     */
    public final int numberOfFilesToScan;
    public final int numberOfFilesScanned;
    public final int numberOfCleanFiles;
    public final int numberOfMaliciousFiles;
    public final boolean sandboxIsBusy;

    public ScanProgress() {
        // Mask 31 sets all five bits, giving zero for every count and a busy flag of false.
        this(0, 0, 0, 0, false, 31, null);
    }

    public ScanProgress(int numberOfFilesToScan, int numberOfFilesScanned, int numberOfCleanFiles, int numberOfMaliciousFiles, boolean sandboxIsBusy) {
        this.numberOfFilesToScan = numberOfFilesToScan;
        this.numberOfFilesScanned = numberOfFilesScanned;
        this.numberOfCleanFiles = numberOfCleanFiles;
        this.numberOfMaliciousFiles = numberOfMaliciousFiles;
        this.sandboxIsBusy = sandboxIsBusy;
    }

    public ScanProgress(int i, int i2, int i3, int i4, boolean z, int i5, DefaultConstructorMarker snVar) {
        // A set bit replaces the matching argument with its default. For example, mask 8 keeps
        // every value except numberOfMaliciousFiles, which becomes 0. The fourth test is written
        // inverted but has the same effect.
        this((i5 & 1) != 0 ? 0 : i, (i5 & 2) != 0 ? 0 : i2, (i5 & 4) != 0 ? 0 : i3, (i5 & 8) == 0 ? i4 : 0, (i5 & 16) != 0 ? false : z);
    }

    public final Data toWorkData() {
        Pair[] pairs = {
                new Pair("NUMBER_OF_FILES_TO_SCAN", numberOfFilesToScan),
                new Pair("NUMBER_OF_FILES_SCANNED", numberOfFilesScanned),
                new Pair("NUMBER_OF_CLEAN_FILES", numberOfCleanFiles),
                new Pair("NUMBER_OF_MALICIOUS_FILES", numberOfMaliciousFiles),
                new Pair("SANDBOX_IS_BUSY", sandboxIsBusy)
        };
        Data.Builder builder = new Data.Builder();
        // The loop bound 5 equals the number of pairs. put stores each boxed value by its runtime
        // type, so the counts go in as ints and the flag as a boolean.
        for (int i = 0; i < 5; i++) {
            Pair pair = pairs[i];
            builder.put((String) pair.getFirst(), pair.getSecond());
        }
        return builder.build();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanProgress)) {
            return false;
        }
        ScanProgress fileUploadWorkerProgress = (ScanProgress) obj;
        // Compares the fields in declaration order and returns at the first difference.
        if (numberOfFilesToScan != fileUploadWorkerProgress.numberOfFilesToScan) return false;
        if (numberOfFilesScanned != fileUploadWorkerProgress.numberOfFilesScanned) return false;
        if (numberOfCleanFiles != fileUploadWorkerProgress.numberOfCleanFiles) return false;
        if (numberOfMaliciousFiles != fileUploadWorkerProgress.numberOfMaliciousFiles) return false;
        return sandboxIsBusy == fileUploadWorkerProgress.sandboxIsBusy;
    }

    public final int hashCode() {
        // Starts from 31 times the hash of numberOfFilesToScan. It folds in each later count
        // through hashCombineInt with 31, then adds the flag's hash last.
        return Boolean.hashCode(sandboxIsBusy) + PathStringHelpers.hashCombineInt(numberOfMaliciousFiles, PathStringHelpers.hashCombineInt(numberOfCleanFiles, PathStringHelpers.hashCombineInt(numberOfFilesScanned, Integer.hashCode(numberOfFilesToScan) * 31, 31), 31), 31);
    }

    public final String toString() {
        return "FileUploadWorkerProgress(numberOfFilesToScan=" + numberOfFilesToScan + ", numberOfFilesScanned=" + numberOfFilesScanned + ", numberOfCleanFiles=" + numberOfCleanFiles + ", numberOfMaliciousFiles=" + numberOfMaliciousFiles + ", sandboxIsBusy=" + sandboxIsBusy + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker snVar) {
            this();
        }
    }
}
