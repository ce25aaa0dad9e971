/*
 * Immutable view state holding the file-upload worker state, scan summary and sandbox profile,
 * each required to be non-null. The mask-taking constructor and the static copy let callers supply
 * only some fields. equals, hashCode and toString all cover the three fields in the same order.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SandboxScanViewState {
   public final ScanStatus fileUploadWorkerState;
   public final ScanDefaults scanSummary;
   public final SandboxProfile sandboxProfile;

   public SandboxScanViewState(ScanStatus fileUploadWorkerState, ScanDefaults scanSummary, SandboxProfile sandboxProfile) {
      Intrinsics.checkNotNullParameter(fileUploadWorkerState, "fileUploadWorkerState");
      Intrinsics.checkNotNullParameter(scanSummary, "scanSummary");
      Intrinsics.checkNotNullParameter(sandboxProfile, "sandboxProfile");
      this.fileUploadWorkerState = fileUploadWorkerState;
      this.scanSummary = scanSummary;
      this.sandboxProfile = sandboxProfile;
   }

   public SandboxScanViewState() {
      // Mask 7 sets bits 1, 2 and 4, so all three fields take default objects and the null
      // arguments are ignored.
      this(null, null, null, 7, null);
   }

   // Each set bit of defaultsMask replaces the matching argument with its default value.
   public SandboxScanViewState(ScanStatus fileUploadWorkerState, ScanDefaults scanSummary, SandboxProfile sandboxProfile, int defaultsMask, DefaultConstructorMarker marker) {
      // A field keeps the passed argument only when its bit is clear. Mask 5, for example, builds
      // a default worker state and profile but keeps the given scanSummary, which must then be
      // non-null.
      this((defaultsMask & 1) != 0 ? new ScanStatus(null, null, null, false, 15, null) : fileUploadWorkerState,
            (defaultsMask & 2) != 0 ? new ScanDefaults(0, 0, 0, 0, 0L, 31, null) : scanSummary,
            (defaultsMask & 4) != 0 ? new SandboxProfile(null, false, null, 0L, false, null, null, null, null, 511, null) : sandboxProfile);
   }

   // Each set bit of copyMask takes the matching value from the given state.
   public static SandboxScanViewState copy(SandboxScanViewState state, ScanStatus fileUploadWorkerState, ScanDefaults scanSummary, SandboxProfile sandboxProfile, int copyMask) {
      if ((copyMask & 1) != 0) {
         fileUploadWorkerState = state.fileUploadWorkerState;
      }

      if ((copyMask & 2) != 0) {
         scanSummary = state.scanSummary;
      }

      if ((copyMask & 4) != 0) {
         sandboxProfile = state.sandboxProfile;
      }

      // The null checks run after the mask substitution, so a null argument fails only when its
      // bit is clear. With copyMask 6, summary and profile come from state and
      // fileUploadWorkerState must be non-null.
      Intrinsics.checkNotNullParameter(fileUploadWorkerState, "fileUploadWorkerState");
      Intrinsics.checkNotNullParameter(scanSummary, "scanSummary");
      Intrinsics.checkNotNullParameter(sandboxProfile, "sandboxProfile");
      return new SandboxScanViewState(fileUploadWorkerState, scanSummary, sandboxProfile);
   }

   /**
    * Fields are compared with Intrinsics.areEqual, which treats two nulls as equal and otherwise
    * uses equals.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SandboxScanViewState)) {
         return false;
      } else {
         ScanStatus otherWorkerState = ((SandboxScanViewState)other).fileUploadWorkerState;
         if (!Intrinsics.areEqual(this.fileUploadWorkerState, otherWorkerState)) {
            return false;
         } else if (!Intrinsics.areEqual(this.scanSummary, ((SandboxScanViewState)other).scanSummary)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sandboxProfile, ((SandboxScanViewState)other).sandboxProfile);
         }
      }
   }

   public int hashCode() {
      int workerStateHash = this.fileUploadWorkerState.hashCode();
      int scanSummaryHash = this.scanSummary.hashCode();
      int sandboxProfileHash = this.sandboxProfile.hashCode();
      // Combines the three hashes with the factor 31 in field order, covering the same fields that
      // equals compares.
      return (workerStateHash * 31 + scanSummaryHash) * 31 + sandboxProfileHash;
   }

   public String toString() {
      return "SandboxScanViewState(fileUploadWorkerState=" + this.fileUploadWorkerState + ", scanSummary=" + this.scanSummary + ", sandboxProfile=" + this.sandboxProfile + ')';
   }
}
