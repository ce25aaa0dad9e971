/*
 * Orders ProfileEntry objects by type, then by name ignoring case, then by key, so entries that
 * share a type and a name still sort in a fixed order.
 */
package unnamed;

import java.util.Comparator;

public final class EntryComparator implements Comparator {

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ProfileEntry entry = (ProfileEntry) obj;
        ProfileEntry entry2 = (ProfileEntry) obj2;
        int i = entry.type.compareTo(entry2.type);
        if (i != 0) {
            return i;
        }
        int i2 = entry.name.compareToIgnoreCase(entry2.name);
        if (i2 != 0) {
            return i2;
        }
        return entry.key.compareTo(entry2.key);
    }
}
