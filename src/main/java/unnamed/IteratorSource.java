package unnamed;

import java.util.Iterator;

/**
 * Supplies an iterator over its values.
 */
public interface IteratorSource {

	/**
	 * Returns a new or reused iterator over the values.
	 */
	Iterator iterator();
}
