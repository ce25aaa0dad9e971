/*
 * Iterates the values of a map that may be null, giving an empty iterator then.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ValueCollection implements Iterable {
    public Map map;

    public ValueCollection() {}

    public ValueCollection(Map<ConfigKey, ConfigValue> items) {
        map = items;
    }

    @Override
    public final Iterator iterator() {
        if (map == null) {
            return Collections.emptyIterator();
        }
        // Runs over the map's live values view, so removing through it removes the map entry.
        return map.values().iterator();
    }
}
