package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The sandbox remediation: what is done with a file the sandbox rates bad (the kind that the
 * history records) and the status given to the others.
 */
public final class HistoryModel {
    public static final Companion companion = new Companion();

    public final EntryKind kind;
    public final Status status;

    public HistoryModel(EntryKind kind, Status status) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(status, "status");
        this.kind = kind;
        this.status = status;
    }

    /**
     * Bits of mask (1 kind, 2 status) select the defaults: Quarantine and Allow.
     */
    public HistoryModel(EntryKind kind, Status status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EntryKind.Quarantine : kind, (mask & 2) != 0 ? Status.Allow : status);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof HistoryModel && kind == ((HistoryModel) other).kind
                && status == ((HistoryModel) other).status;
    }

    @Override
    public int hashCode() {
        return status.hashCode() + kind.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "HistoryModel(kind=" + kind + ", status=" + status + ')';
    }

    public static final class Companion {
    }

    /**
     * What is done with a bad file, and the history list it goes to; value is the stored and configured text.
     */
    public enum EntryKind {
        Alert("alert"),
        Quarantine("quarantine");

        public static final Companion companion = new Companion();

        public final String value;

        EntryKind(String value) {
            this.value = value;
        }

        public static final class Companion {
        }
    }

    public enum Status {
        Allow
    }
}
