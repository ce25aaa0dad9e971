/*
 * Holds two static pools of seven SortableEntry objects each, all created with null fields when
 * the class is loaded.
 */
package unnamed;

public final class ReusablePools {
	public static final SortableEntry[] primaryPool = new SortableEntry[7];
	public static final SortableEntry[] secondaryPool = new SortableEntry[7];
	static {
		for (int i = 0; i < secondaryPool.length; i++) {
			secondaryPool[i] = new SortableEntry(null, null);
		}
		for (int i = 0; i < primaryPool.length; i++) {
			primaryPool[i] = new SortableEntry(null, null);
		}
	}
}
