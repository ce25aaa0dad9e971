package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Abstract read-only Map whose queries are all answered from the entry set that subclasses supply
 * through getEntries. get and containsKey scan the entries linearly. The keys and values views are
 * created lazily and cached, and put, putAll, remove and clear always throw
 * UnsupportedOperationException. equals accepts any Map with the same size and entries, and
 * hashCode delegates to the entry set.
 */
public abstract class ReadOnlyMap implements Map, Closeable2 {
    public static final ReadOnlyMapCompanion Companion = new ReadOnlyMapCompanion(null);

    /**
     * Filled on first use by getKeys. Being volatile makes a built view visible across threads,
     * although two racing threads may each build one.
     */
    private volatile Set<Object> keysCache;

    private volatile Collection<Object> valuesCache;

    @Override
    public final Collection<Object> values() {
        return getValues();
    }

    /**
     * The single source for every read: size, lookups, equality, hashing and toString all derive
     * from this set.
     */
    public abstract Set getEntries();

    public static final class ReadOnlyMapCompanion {
        public ReadOnlyMapCompanion(ConstructorMarker marker) {
            this();
        }

        private ReadOnlyMapCompanion() {
        }
    }

    /**
     * Linear scan that returns the first entry whose key matches obj under Checks.areEqual, or
     * null when none does.
     */
    public final Map.Entry findEntry(Object obj) {
        Object next;
        Iterator it = entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (Checks.areEqual(((Map.Entry) next).getKey(), obj)) {
                break;
            }
        }
        return (Map.Entry) next;
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * An entry counts as present when the stored value matches. The containsKey check separates a
     * key mapped to null from an absent key. Example: for entry (k, null) on a map without k, get
     * returns null and the values match, but containsKey is false, so the result is false.
     */
    public final boolean containsEntry$kotlin_stdlib(Map.Entry<?, ?> entry) {
        if (entry == null) {
            return false;
        }
        Object key = entry.getKey();
        Object value = entry.getValue();

        Object obj = get(key);
        return Checks.areEqual(value, obj) && (obj != null || containsKey(key));
    }

    @Override
    public boolean containsKey(Object obj) {
        return findEntry(obj) != null;
    }

    @Override
    public boolean containsValue(Object obj) {
        Iterable iterableEntrySet = entrySet();
        // An empty entry collection returns false without creating an iterator.
        if ((iterableEntrySet instanceof Collection) && ((Collection) iterableEntrySet).isEmpty()) {
            return false;
        }
        Iterator it = iterableEntrySet.iterator();
        while (it.hasNext()) {
            if (Checks.areEqual(((Map.Entry) it.next()).getValue(), obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set<Map.Entry<Object, Object>> entrySet() {
        return getEntries();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        // Equal sizes plus every entry of the other map being found here means both maps hold the
        // same mappings, in either direction.
        if (size() != map.size()) {
            return false;
        }
        Iterable iterableEntrySet = map.entrySet();
        // Two empty maps of equal size are equal without iterating.
        if ((iterableEntrySet instanceof Collection) && ((Collection) iterableEntrySet).isEmpty()) {
            return true;
        }
        Iterator it = iterableEntrySet.iterator();
        while (it.hasNext()) {
            if (!containsEntry$kotlin_stdlib((Map.Entry) it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(Object obj) {
        // An absent key and a key mapped to null both yield null; containsKey tells them apart.
        Map.Entry entryFindEntry = findEntry(obj);
        if (entryFindEntry != null) {
            return entryFindEntry.getValue();
        }
        return null;
    }

    public Set getKeys() {
        if (this.keysCache == null) {
            this.keysCache = new MapKeySet(this);
        }
        Set<Object> set = this.keysCache;
        Checks.checkNotNull(set);
        return set;
    }

    /**
     * Recomputed from the entry set on every call; no count is cached.
     */
    public int getSize() {
        return entrySet().size();
    }

    public Collection getValues() {
        if (this.valuesCache == null) {
            this.valuesCache = new MapValues(this);
        }
        Collection<Object> collection = this.valuesCache;
        Checks.checkNotNull(collection);
        return collection;
    }

    @Override
    public int hashCode() {
        // Uses the entry set's hash, which stays consistent with equals when that set follows the
        // Set hashing rule.
        return entrySet().hashCode();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final Set<Object> keySet() {
        return getKeys();
    }

    @Override
    public Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public String toString() {
        // Renders the map as {e1, e2}, with ElementToString formatting each entry and entries
        // separated by a comma and a space.
        return WorkInfoHelper.joinToString(entrySet(), ", ", "{", "}", new ElementToString(this, 1), 24);
    }
}
