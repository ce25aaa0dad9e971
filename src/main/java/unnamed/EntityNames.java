/*
 * Maps each web subcategory id to its name once, at class load, and gives an empty string to any
 * id that has no name.
 */
package unnamed;

import android.text.TextUtils;

public final class EntityNames
{
	public static final String[] NAMES = new String[100];
	
	static {
		for (WebCategory entry : WebCategories.CATEGORIES) {
			for (WebSubcategory named : entry.categories) {
				// Each categoryId must lie from 0 to 99 or class loading fails; when an id
				// repeats, the last name wins.
				NAMES[named.categoryId] = named.name;
			}
		}
		for (int code = 0; code < NAMES.length; code++) {
			if (TextUtils.isEmpty(NAMES[code])) {
				NAMES[code] = "";
			}
		}
	}
}
