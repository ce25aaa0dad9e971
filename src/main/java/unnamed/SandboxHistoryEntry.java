package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One scan in the sandbox history: the paths of the files it flagged.
 */
public final class SandboxHistoryEntry {
    public final List<String> files;

    public SandboxHistoryEntry(List<String> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        this.files = files;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof SandboxHistoryEntry && files.equals(((SandboxHistoryEntry) other).files);
    }

    @Override
    public int hashCode() {
        return files.hashCode();
    }

    @Override
    public String toString() {
        return "SandboxHistoryEntry(files=" + files + ')';
    }
}
