/*
 * Immutable value holding a flag and two string sets, folders and files, with value-based equals,
 * hashCode and toString. A mask constructor fills omitted arguments with defaults. Bit 1 defaults
 * the flag to false, bit 2 defaults folders to an empty set, and bit 4 defaults files to an empty
 * set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SandboxExceptions {

    public final boolean excludeFilesAndFolders;
    public final Set<String> folders;
    public final Set<String> files;

    /**
     * Mask 7 defaults all three: not excluding, with empty sets for both.
     */
    public SandboxExceptions() {
        this(false, null, null, 7, null);
    }

    public SandboxExceptions(boolean excludeFilesAndFolders, Set<String> folders, Set<String> files) {
        // Both sets must be non-null; the defaulting constructor substitutes empty sets.
        Intrinsics.checkNotNullParameter(folders, "folders");
        Intrinsics.checkNotNullParameter(files, "files");
        this.excludeFilesAndFolders = excludeFilesAndFolders;
        this.folders = folders;
        this.files = files;
    }

    /**
     * Each set bit replaces that argument with its default. For example, mask 2 keeps z and set2
     * but substitutes an empty folders set.
     */
    public SandboxExceptions(boolean z, Set set, Set set2, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? Collections.emptySet() : set, (i & 4) != 0 ? Collections.emptySet() : set2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SandboxExceptions)) {
            return false;
        }
        SandboxExceptions sandboxExceptions = (SandboxExceptions) obj;
        // Compares the flag first, then each set by Set equality. Equal contents held in different
        // set implementations therefore still compare equal.
        if (excludeFilesAndFolders != sandboxExceptions.excludeFilesAndFolders) {
            return false;
        }
        if (!Intrinsics.areEqual(folders, sandboxExceptions.folders)) {
            return false;
        }
        return Intrinsics.areEqual(files, sandboxExceptions.files);
    }

    public final int hashCode() {
        // Combines the fields in the order flag, folders, files, which stays consistent with
        // equals. For example, false with two empty sets gives ((1237*31)+0)*31+0 = 1188757.
        return files.hashCode() + ((folders.hashCode() + (Boolean.hashCode(excludeFilesAndFolders) * 31)) * 31);
    }

    public final String toString() {
        return "SandboxExceptions(excludeFilesAndFolders=" + excludeFilesAndFolders + ", folders=" + folders + ", files=" + files + ")";
    }
}
