package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The configuration screen's state: each scan location with the files found under it, and whether
 * the list is being refreshed.
 */
public final class SandboxConfigState {
    public final Map<String, List<String>> locations;
    public final boolean enabled;

    public SandboxConfigState(Map<String, List<String>> locations, boolean enabled) {
        Intrinsics.checkNotNullParameter(locations, "locations");
        this.locations = locations;
        this.enabled = enabled;
    }

    /**
     * Bits of mask (1 locations, 2 enabled) select the defaults: no locations, not refreshing.
     */
    public SandboxConfigState(Map<String, List<String>> locations, boolean enabled, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Collections.<String, List<String>>emptyMap() : locations, (mask & 2) == 0 && enabled);
    }
}
