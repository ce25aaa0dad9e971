/*
 * Compares nullable values with nulls ordered first: null against "a" gives -1, "a" against null
 * gives 1, and two nulls give 0.
 */
package unnamed;

public class NullSafeComparator {
    public static int compareNullable(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
