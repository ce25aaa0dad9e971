package unnamed;

import java.util.SortedMap;
import java.util.TreeMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The AV history screen's state: what each scan that found bad files did with them, by the scan's time.
 */
public final class HistoryState {

    public final SortedMap<Long, HistoryModel> history;

    public HistoryState() {
        this(null, 1, null);
    }

    public HistoryState(SortedMap<Long, HistoryModel> history) {
        Intrinsics.checkNotNullParameter(history, "history");
        this.history = history;
    }

    /**
     * Bit 1 of mask selects the default, an empty history.
     */
    public HistoryState(SortedMap history, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new TreeMap<>() : history);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof HistoryState && history.equals(((HistoryState) other).history);
    }

    @Override
    public int hashCode() {
        return history.hashCode();
    }

    @Override
    public String toString() {
        return "HistoryState(history=" + history + ')';
    }
}
