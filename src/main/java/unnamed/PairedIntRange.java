/*
 * An int range from i to j; all of its behavior comes from IntRangeBase.
 */
package unnamed;

public final class PairedIntRange extends IntRangeBase implements BoundedRange {
    public PairedIntRange(int i, int j) {
        super(i, j);
    }
}
