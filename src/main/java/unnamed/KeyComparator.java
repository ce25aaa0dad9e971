/*
 * Orders KeyedEntry objects by their key field through Comparisons.compareValues; any other type
 * fails the cast.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        KeyedEntry lhs = (KeyedEntry) obj;
        KeyedEntry rhs = (KeyedEntry) obj2;
        return Comparisons.compareValues(lhs.key, rhs.key);
    }
}
