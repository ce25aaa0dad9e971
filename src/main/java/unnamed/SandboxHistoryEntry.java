package unnamed;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One scan in the sandbox history: the paths of the files it flagged, and what was done with them.
 */
public final class SandboxHistoryEntry {
    public final HistoryModel.EntryKind kind;
    public final List<String> files;

    public SandboxHistoryEntry(HistoryModel.EntryKind kind, List<String> files) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(files, "files");
        this.kind = kind;
        this.files = files;
    }

    public List<String> getQuarantine() {
        return kind == HistoryModel.EntryKind.Quarantine ? files : Collections.emptyList();
    }

    public List<String> getAlert() {
        return kind == HistoryModel.EntryKind.Alert ? files : Collections.emptyList();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof SandboxHistoryEntry && kind == ((SandboxHistoryEntry) other).kind
                && files.equals(((SandboxHistoryEntry) other).files);
    }

    @Override
    public int hashCode() {
        return files.hashCode() + kind.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "SandboxHistoryEntry(kind=" + kind + ", files=" + files + ')';
    }
}
