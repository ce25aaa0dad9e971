package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Abstract read-only Set that adds Set equality and hashing on top of ReadOnlyCollection. equals
 * accepts any Set of the same size whose elements are all contained here. hashCode sums the
 * element hashes, counting null as 0, as the java.util.Set contract requires.
 */
public abstract class ReadOnlySet extends ReadOnlyCollection implements Set {
    public static final ReadOnlySetCompanion Companion = new ReadOnlySetCompanion(null);

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        ReadOnlySetCompanion readOnlySetCompanion = Companion;
        Set set = (Set) obj;
        readOnlySetCompanion.getClass();
        Checks.checkNotNullParameter(set, "other");
        if (size() != set.size()) {
            return false;
        }
        // Equal size plus containsAll is enough for Set equality, because a set holds no
        // duplicates.
        return containsAll((Collection) set);
    }

    @Override
    public int hashCode() {
        Companion.getClass();
        int iHashCodeImpl$kotlin_stdlib = 0;
        // Iteration goes through iterator(), which throws below, so hashCode works only in
        // subclasses that override iterator().
        for (Object next : this) {
            // Example: elements "a" and null give "a".hashCode() + 0.
            iHashCodeImpl$kotlin_stdlib += next != null ? next.hashCode() : 0;
        }
        return iHashCodeImpl$kotlin_stdlib;
    }

    @Override
    public Iterator iterator() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public static final class ReadOnlySetCompanion {
        public ReadOnlySetCompanion(ConstructorMarker marker) {
            this();
        }

        private ReadOnlySetCompanion() {
        }
    }
}
