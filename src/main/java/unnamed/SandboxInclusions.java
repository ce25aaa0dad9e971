/*
 * Value type for sandbox inclusion settings: a flag for files and folders plus a set of folder
 * names and a set of file names. equals, hashCode and toString cover all three fields.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SandboxInclusions {
    public final boolean includeFilesAndFolders;
    public final Set<String> folders;
    public final Set<String> files;

    public SandboxInclusions() {
        // A mask of 7 sets all three default bits, giving false and two empty sets.
        this(false, null, null, 7, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SandboxInclusions)) {
            return false;
        }
        SandboxInclusions sandboxInclusions = (SandboxInclusions) obj;
        // Fields are compared in declaration order; the sets use areEqual, so two sets with the
        // same elements match whatever their class.
        if (this.includeFilesAndFolders != sandboxInclusions.includeFilesAndFolders) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folders, sandboxInclusions.folders)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.files, sandboxInclusions.files)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based mix of the flag, folders and files, so instances that are equal hash
        // equally.
        int i = Boolean.hashCode(this.includeFilesAndFolders) * 31;
        int i1 = (this.folders.hashCode() + i) * 31;
        return this.files.hashCode() + i1;
    }

    @Override
    public final String toString() {
        Set<String> set = this.folders;
        Set<String> set2 = this.files;
        return "SandboxInclusions(includeFilesAndFolders=" + this.includeFilesAndFolders + ", folders=" + set + ", files=" + set2 + ")";
    }

    public SandboxInclusions(boolean z, Set<String> set, Set<String> set2) {
        // Null sets are rejected here with an exception; the defaulting constructor replaces them
        // only when their mask bit is set.
        Intrinsics.checkNotNullParameter(set, "folders");
        Intrinsics.checkNotNullParameter(set2, "files");
        this.includeFilesAndFolders = z;
        this.folders = set;
        this.files = set2;
    }

    /**
     * Bit 1 of i replaces z with false, bit 2 replaces set with an empty set and bit 4 replaces
     * set2. With i = 2, z and set2 are kept but folders becomes empty.
     */
    public SandboxInclusions(boolean z, Set set, Set set2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? Collections.emptySet() : set, (i & 4) != 0 ? Collections.emptySet() : set2);
    }
}
