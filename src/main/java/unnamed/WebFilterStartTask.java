package unnamed;

import alterel.webfilter.WebFilter;

/**
 * Run by WebFilter.start: takes each category's stored allow or deny into CategoryState (a
 * category without one is allowed) and the statistics group of each category, then reads the
 * block statistics file once (FilterLock writes them back every minute).
 */
public final class WebFilterStartTask extends BackgroundTask {
    @Override
    public final void run() {
        for (int id = 0; id < WebFilter.MAX_CATEGORY_ID; ++id) {
            final boolean blocked = !WebFilterSettings.isCategoryAllowed(id, true);
            synchronized (BaseFilter.lock) {
                CategoryState.blocked[id] = blocked;
            }
        }
        // Each category's blocks count in the statistics of its group on the settings page.
        for (WebCategory group : WebCategories.CATEGORIES) {
            for (WebSubcategory category : group.categories) {
                WebFilter.setGroupId(category.categoryId, group.groupId);
            }
        }
        new ConfigFileReader().run();
    }
}
