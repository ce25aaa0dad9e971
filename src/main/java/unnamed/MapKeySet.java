/*
 * Read-only view of a ReadOnlyMap's keys that copies nothing. Membership and size delegate to the
 * map, and iteration wraps the map's entry iterator in a KeyIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapKeySet extends ReadOnlySet {
    public final ReadOnlyMap map;

    public MapKeySet(ReadOnlyMap readOnlyMap) {
        this.map = readOnlyMap;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key lookup rather than a scan of the entries.
        return this.map.containsKey(obj);
    }

    @Override // unnamed.ReadOnlySet
    public final int getSize() {
        return this.map.size();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        Iterator<Map.Entry<Object, Object>> entries = this.map.entrySet().iterator();
        return new KeyIterator(entries);
    }
}
