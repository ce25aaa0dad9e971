package unnamed;

import android.widget.CompoundButton;
import android.widget.TextView;

import alterel.webfilter.WebFilter;

/**
 * The switch of one category row: checked allows the category, unchecked blocks it.
 */
public final class WebFilterSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WebSubcategory category;

    public WebFilterSwitchListener(WebFilterCategoryAdapter adapter, int groupPosition, int categoryIndex,
                                   WebSubcategory category, TextView switchText) {
        this.category = category;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        WebFilter.setCategoryBlocked(category.categoryId, !isChecked);
        AppState.refresh();
    }
}
