/*
 * Backs an expandable list of web-filter category groups taken from WebCategories.CATEGORIES. Each
 * group has one child per subcategory plus a leading header child with allow-all and deny-all
 * buttons. The other children are switches, each tied to one subcategory. Blocked state is read
 * from and written to WebFilter's static methods. groupStates entries are filled only by
 * updateGroupState, which getGroupView calls; until then an entry is null and neither header
 * button is made unclickable.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import f0.android.AndroidEnv;
import alterel.webfilter.WebFilter;

public final class WebFilterCategoryAdapter extends BaseExpandableListAdapter {

	/**
	 * Unblocks every subcategory of its group, then calls AppState.refresh.
	 */
	public static class AllowAllListener implements android.view.View.OnClickListener {

		public final int groupIndex;

		public AllowAllListener(int groupIndex, View v) {
			this.groupIndex = groupIndex;
		}

		@Override
		public final void onClick(View v) {
			for (WebSubcategory category : WebCategories.CATEGORIES[groupIndex].categories){
				WebFilter.setCategoryBlocked(category.categoryId, false);
			}
			AppState.refresh();
		}
	}

	/**
	 * Blocks every subcategory of its group, then calls AppState.refresh.
	 */
	public static class DenyAllListener implements android.view.View.OnClickListener {

		public final int groupIndex;

		public DenyAllListener(final int indexGroup, final View view) {
			this.groupIndex = indexGroup;
		}

		@Override
		public final void onClick(final View view) {
			for (WebSubcategory category : WebCategories.CATEGORIES[groupIndex].categories) {
				WebFilter.setCategoryBlocked(category.categoryId, true);
			}
			AppState.refresh();
		}
	}

	/**
	 * GROUP_ALLOW_DEFAULT marks a mixed group in which some subcategories are blocked and some are
	 * not.
	 */
	public enum GroupState {
		GROUP_ALLOW_DEFAULT,
		GROUP_ALLOW_ALL,
		GROUP_DENY_ALL
	}

	public final WebCategory[] groups = WebCategories.CATEGORIES;

	/**
	 * These three arrays are indexed by group position. The button arrays hold the header buttons
	 * from the most recent getChildView call for each group.
	 */
	public final GroupState[] groupStates = new GroupState[groups.length];
	public final View[] allowAllButtons = new View[groups.length];
	public final View[] denyAllButtons = new View[groups.length];

	public boolean defaultExpanded = true;

	/**
	 * Counts the unblocked subcategories and stores the result. For example, 4 of 4 allowed gives
	 * GROUP_ALLOW_ALL, 0 of 4 gives GROUP_DENY_ALL, and 2 of 4 gives GROUP_ALLOW_DEFAULT. An empty
	 * group matches 0 == 0 on the first test, so it is GROUP_ALLOW_ALL.
	 */
	public final GroupState updateGroupState(int groupPosition) {
		WebCategory group = groups[groupPosition];
		WebSubcategory[] categories = group.categories;
		int categoriesAllowed = 0;
		for (WebSubcategory category : categories) {
			if (!WebFilter.isCategoryBlocked(category.categoryId)) {
				categoriesAllowed++;
			}
		}
		int categoriesCount = group.categories.length;
		if (categoriesAllowed == categoriesCount) {
			groupStates[groupPosition] = GroupState.GROUP_ALLOW_ALL;
		} else if (categoriesAllowed == 0) {
			groupStates[groupPosition] = GroupState.GROUP_DENY_ALL;
		} else {
			groupStates[groupPosition] = GroupState.GROUP_ALLOW_DEFAULT;
		}
		return groupStates[groupPosition];
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// childPosition here indexes the subcategory array directly, without the header offset;
		// getChildView passes the already shifted index.
		return groups[groupPosition].categories[childPosition].name;
	}

	@Override
	public final long getChildId(final int groupPosition, final int childPosition) {
		// Child ids are list positions, so they are unique only within one group.
		return childPosition;
	}

	@Override
	public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
								   final View convertView, final ViewGroup parent) {
		// Buttons and switches are enabled only while the web filter is not locked.
		boolean enabled = !WebFilter.isLocked();
		// A new row is inflated on every call; convertView is not reused.
		final View itemView = AndroidEnv.layoutInflater.inflate(LayoutResources.itm_webfilter_category, null);
		TextView titleView = ((TextView) itemView.findViewById(ViewIds.wf_settings_category_title));
		titleView.setTextSize(16.0f);

		Switch enableSwitch = (Switch) itemView.findViewById(ViewIds.wf_settings_category_switch);
		TextView switchText = (TextView) itemView.findViewById(ViewIds.wf_settings_category_switch_text);
		// the first child item provides allow/deny all buttons
		if (childPosition == 0) {
			// The header row hides its switch layout and disables the switch, so only the two
			// buttons act.
			enableSwitch.setEnabled(false);
			itemView.findViewById(ViewIds.wf_settings_category_buttons_layout).setVisibility(View.VISIBLE);
			itemView.findViewById(ViewIds.wf_settings_category_sep);
			itemView.findViewById(ViewIds.wf_settings_category_switch_layout).setVisibility(View.GONE);
			allowAllButtons[groupPosition] = itemView.findViewById(ViewIds.wf_settings_category_allow_all);
			AllowAllListener checkedListener = new AllowAllListener(groupPosition, allowAllButtons[groupPosition]);
			allowAllButtons[groupPosition].setEnabled(enabled);
			allowAllButtons[groupPosition].setOnClickListener(checkedListener);
			// The button matching the group's current state is made unclickable; the other stays
			// clickable.
			if (groupStates[groupPosition] == GroupState.GROUP_ALLOW_ALL) {
				allowAllButtons[groupPosition].setClickable(false);
			}
			denyAllButtons[groupPosition] = itemView.findViewById(ViewIds.wf_settings_category_deny_all);
			DenyAllListener unCheckedListener = new DenyAllListener(groupPosition, denyAllButtons[groupPosition]);
			denyAllButtons[groupPosition].setEnabled(enabled);
			denyAllButtons[groupPosition].setOnClickListener(unCheckedListener);
			if (groupStates[groupPosition] == GroupState.GROUP_DENY_ALL) {
				denyAllButtons[groupPosition].setClickable(false);
			}
		} else {
			// List position 0 is the header, so subcategory indexes shift by one; childPosition 3
			// shows categories[2].
			int webCategoryIdx = childPosition - 1;
			WebSubcategory webCategory = groups[groupPosition].categories[webCategoryIdx];
			WebFilterSwitchListener checkedChangeListener
					= new WebFilterSwitchListener(this, groupPosition,
					webCategoryIdx, webCategory, switchText);

			enableSwitch.setEnabled(enabled);
			// The switch is checked when the subcategory is not blocked.
			enableSwitch.setChecked(!WebFilter.isCategoryBlocked(webCategory.categoryId));
			enableSwitch.setOnCheckedChangeListener(
					checkedChangeListener);
			enableSwitch.setVisibility(View.VISIBLE);
			// Thumb and track drawables are removed, so the allow or deny text below is the only
			// visible state.
			enableSwitch.setThumbDrawable(null);
			enableSwitch.setTrackDrawable(null);
			if (!WebFilter.isCategoryBlocked(webCategory.categoryId)) {
				switchText.setText(AndroidEnv.resources.getString(StringResources.webfilter_switch_allow));
				switchText.setTextColor(AndroidEnv.resources.getColor(ColorResources.fcWfTextBlue));
			} else {
				switchText.setText(AndroidEnv.resources.getString(StringResources.webfilter_switch_deny));
				switchText.setTextColor(AndroidEnv.resources.getColor(ColorResources.fcWfTextRed));
			}
			titleView.setText(getChild(groupPosition, webCategoryIdx).toString());
		}
		return itemView;
	}

	@Override
	public final int getChildrenCount(final int groupPosition) {
		// The +1 accounts for the header row with the allow-all and deny-all buttons.
		return groups[groupPosition].categories.length + 1;
	}

	@Override
	public final Object getGroup(final int groupPosition) {
		return groups[groupPosition];
	}

	@Override
	public final int getGroupCount() {
		return groups.length;
	}

	@Override
	public final long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(final int groupPosition, final boolean isExpanded,
								   final View convertView, final ViewGroup parent)
	{
		final View itemView = AndroidEnv.layoutInflater.inflate(LayoutResources.itm_webfilter_group, null);
		TextView groupTitle = new TextView(AndroidEnv.app);
		groupTitle.setText(groups[groupPosition].toString());
		((TextView) itemView.findViewById(ViewIds.wf_settings_group_title)).setText(groups[groupPosition].title);

		// Refreshing the state here makes it current before this group's children are bound in
		// getChildView.
		updateGroupState(groupPosition);

		((ImageView) itemView.findViewById(ViewIds.expandableIcon))
				.setImageResource(isExpanded ? DrawableResIds.up_arrow
						                     : DrawableResIds.down_arrow);
		return itemView;
	}

	@Override
	public final boolean hasStableIds() {
		// Stable ids hold because ids are positions in the fixed groups array.
		return true;
	}

	@Override
	public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
		return true;
	}
}
