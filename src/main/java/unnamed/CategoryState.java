package unnamed;

/**
 * Per web category id (below WebFilter.MAX_CATEGORY_ID): whether it is blocked and the statistics
 * group its blocks count in. Read and written under the filter lock.
 */
public final class CategoryState {
    public static final boolean[] blocked = new boolean[100];
    public static final int[] groupIds = new int[100];

    private CategoryState() {
    }
}
