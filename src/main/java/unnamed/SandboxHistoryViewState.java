/*
 * Immutable view state wrapping one SortedMap from Long keys to SandboxHistoryEntry; equals,
 * hashCode and toString all go through that map. The no-argument constructor goes through the
 * default-argument bridge and receives an empty TreeMap, ordered by ascending key.
 */
package unnamed;

import java.util.SortedMap;
import java.util.TreeMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SandboxHistoryViewState {

    /**
     * Stored by reference without copying, so later changes the caller makes through its own map
     * show up here.
     */
    public final SortedMap<Long, SandboxHistoryEntry> history;

    public SandboxHistoryViewState() {
        this(null, 1, null);
    }

    /**
     * Builds a new TreeMap on every call, so separate default instances never share a map. putAll
     * with zero pairs leaves it empty.
     */
    private static SortedMap<Long, SandboxHistoryEntry> createEmptyHistory() {
        Pair[] pairs = new Pair[0];
        TreeMap<Long, SandboxHistoryEntry> map = new TreeMap<>();
        MapsKt.putAll(map, pairs);
        return map;
    }

    @Override
    public final int hashCode() {
        return this.history.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SandboxHistoryViewState)) {
            return false;
        }
        return Intrinsics.areEqual(this.history, ((SandboxHistoryViewState) obj).history);
    }

    @Override
    public final String toString() {
        return "SandboxHistoryViewState(history=" + this.history + ")";
    }

    public SandboxHistoryViewState(SortedMap<Long, SandboxHistoryEntry> history) {
        // A null map is rejected at construction, so the other methods use history without null
        // checks.
        Intrinsics.checkNotNullParameter(history, "history");
        this.history = history;
    }

    public SandboxHistoryViewState(SortedMap sortedMap, int i, DefaultConstructorMarker marker) {
        // Bit 0 of i set means history was omitted; the passed map is then ignored and an empty
        // one is created. Example: the no-argument constructor passes (null, 1, null) and ends up
        // with an empty map.
        this((i & 1) != 0 ? createEmptyHistory() : sortedMap);
    }
}
