/*
 * Include and exclude filtering: createSetFilter builds a SetFilter unless there is nothing to
 * filter, and matchesFilter tests one value against two collections directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class ConditionUtils {
    public static SetFilter createSetFilter(Set include, Set exclude) {
        // Null means no filter. It is returned when exclude is null and include is null or empty.
        if (exclude == null && (include == null || include.isEmpty())) {
            return null;
        }
        return SetFilter.create(include, exclude);
    }

    public static boolean matchesFilter(Object value, Collection include, Collection exclude) {
        if (include == null && exclude == null) {
            return false;
        }
        if (exclude == null) {
            return include.contains(value);
        }
        if (include == null) {
            return !exclude.contains(value);
        }
        // With both collections present, exclusion wins unless the value is also included, so a
        // value found in both returns true.
        return !exclude.contains(value) || include.contains(value);
    }

    public static final class SetFilter implements Serializable {
        public final Set exclude;
        public final Set include;

        private SetFilter(Set<String> include, Set<String> exclude) {
            this.include = include == null ? Collections.EMPTY_SET : include;
            this.exclude = exclude;
        }

        public static SetFilter create(Set include, Set exclude) {
            return new SetFilter(include, exclude);
        }

        public final boolean matches(Object value) {
            // Include is consulted only for excluded values or when there is no exclude set.
            // Example with exclude {a, b} and include {b}: c gives true, a gives false, b gives
            // true.
            if (this.exclude != null && !this.exclude.contains(value)) {
                return true;
            }
            return this.include.contains(value);
        }
    }
}
