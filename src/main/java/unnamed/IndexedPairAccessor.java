/*
 * Extends IteratorSource with indexed access to left and right sources.
 */
package unnamed;

public interface IndexedPairAccessor extends IteratorSource {
    IteratorSource getLeft(int i);
    
    IteratorSource getRight(int i);
}
