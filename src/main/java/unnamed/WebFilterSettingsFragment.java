/*
 * Builds the web-filter settings screen: an expandable category list from
 * WebFilterCategoryAdapter, with the title switched to a locked message when WebFilter reports a
 * lock. Which groups are open is kept in a static array, so it outlives the view and the fragment
 * instance. The expand listener collapses every other group and marks the new one, the collapse
 * listener clears its mark, and onCreateView re-expands marked groups only after both listeners
 * are attached.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.TextView;

import f0.android.AndroidEnv;

import alterel.webfilter.WebFilter;

public final class WebFilterSettingsFragment extends BaseFragment {

    public View rootView;

    public ExpandableListView listView;
    /**
     * Sized to the category count; index i holds whether list group i was last left expanded.
     */
    public static final boolean[] expandedGroups = new boolean[WebCategories.CATEGORIES.length];

    public final ExpandableListView.OnGroupCollapseListener groupCollapseListener = new ExpandableListView.OnGroupCollapseListener() {
        @Override
        public final void onGroupCollapse(int i) {
            WebFilterSettingsFragment.expandedGroups[i] = false;
        }
    };
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            WebFilterSettingsFragment webFilterSettingsFragment = WebFilterSettingsFragment.this;
            webFilterSettingsFragment.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(webFilterSettingsFragment.globalLayoutListener);
        }
    };
    public final ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public final void onGroupExpand(int i) {
            // Example: with 5 groups and i = 2, groups 0, 1, 3 and 4 are collapsed, then flag 2 is
            // set.
            WebFilterSettingsFragment webFilterSettingsFragment = WebFilterSettingsFragment.this;
            // Only one group stays open at a time.
            int group = 0;
            while (true) {
                boolean[] groups = WebFilterSettingsFragment.expandedGroups;
                if (group < groups.length) {
                    if (group != i) {
                        webFilterSettingsFragment.listView.collapseGroup(group);
                    }
                    group++;
                } else {
                    // The flag is set after the loop so that no collapse call in the loop can
                    // clear it.
                    groups[i] = true;
                    return;
                }
            }
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppServices.getCurrentConnection();
        boolean unlocked = !WebFilter.isLocked();
        View pagesScrollView = inflater.inflate(LayoutResources.frag_webfilter_settings, container, false);
        this.rootView = pagesScrollView;
        // Only the locked case changes the title; unlocked keeps the layout's text.
        if (!unlocked) {
            TextView title = (TextView) pagesScrollView.findViewById(ViewIds.wf_settings_title);
            if (TextUtils.isEmpty(null)) {
                title.setText(StringResources.webfilter_status_title_locked);
            } else {
                title.setText(AndroidEnv.resources.getString(StringResources.webfilter_status_title_locked_by) + " null");
            }
        }
        ExpandableListView expandableListView = (ExpandableListView) this.rootView.findViewById(ViewIds.wf_settings_list);
        this.listView = expandableListView;
        // Null removes the list's default expand/collapse indicator.
        expandableListView.setGroupIndicator(null);
        this.listView.setAdapter(new WebFilterCategoryAdapter());
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
        // Listeners go on before re-expansion, so restoring a group runs the expand listener and
        // keeps the single-open rule.
        this.listView.setOnGroupCollapseListener(this.groupCollapseListener);
        this.listView.setOnGroupExpandListener(this.groupExpandListener);
        // Reopens the groups marked by an earlier view.
        for (int i = 0; i < expandedGroups.length; i++) {
            if (expandedGroups[i]) {
                this.listView.expandGroup(i);
            }
        }
        return this.rootView;
    }
}
