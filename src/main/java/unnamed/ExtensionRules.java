package unnamed;

import java.util.Collections;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * File extensions that decide which files are submitted for a cloud scan.
 */
public final class ExtensionRules {
    public final Set<String> submitExtensions;
    public final Set<String> customExtensions;
    public final Set<String> defaultExtensions;

    public ExtensionRules(Set<String> submitExtensions, Set<String> customExtensions, Set<String> defaultExtensions) {
        this.submitExtensions = submitExtensions;
        this.customExtensions = customExtensions;
        this.defaultExtensions = defaultExtensions;
    }

    /**
     * Each bit of mask set (1, 2, 4 for the arguments in order) leaves that set empty.
     */
    public ExtensionRules(Set<String> submitExtensions, Set<String> customExtensions, Set<String> defaultExtensions, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Collections.<String>emptySet() : submitExtensions,
                (mask & 2) != 0 ? Collections.<String>emptySet() : customExtensions,
                (mask & 4) != 0 ? Collections.<String>emptySet() : defaultExtensions);
    }
}
