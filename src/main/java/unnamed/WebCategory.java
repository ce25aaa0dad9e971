package unnamed;

/**
 * A group of web filter categories, shown as one expandable row of the settings page.
 */
public final class WebCategory {
    public final int groupId;
    public final String title;
    public final WebSubcategory[] categories;

    public WebCategory(int groupId, String title, WebSubcategory[] categories) {
        this.groupId = groupId;
        this.title = title;
        this.categories = categories;
    }

    @Override
    public final String toString() {
        return title;
    }
}
