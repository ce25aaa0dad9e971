package unnamed;

/**
 * Builds the entries of the WebCategories table.
 */
public final class CategoryFactory {
    private CategoryFactory() {
    }

    public static WebCategory group(int groupId, String title, WebSubcategory... categories) {
        return new WebCategory(groupId, title, categories);
    }

    public static WebSubcategory category(int categoryId, String name, boolean allowedByDefault) {
        return new WebSubcategory(categoryId, name, allowedByDefault);
    }
}
