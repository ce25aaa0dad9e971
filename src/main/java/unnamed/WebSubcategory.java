package unnamed;

/**
 * One web filter category: its id, its name, and whether it is allowed by default.
 */
public final class WebSubcategory {
    public final int categoryId;
    public final String name;
    public final boolean allowedByDefault;

    public WebSubcategory(int categoryId, String name, boolean allowedByDefault) {
        this.categoryId = categoryId;
        this.name = name;
        this.allowedByDefault = allowedByDefault;
    }
}
