package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;

import alterel.app.AppSettings;
import alterel.webfilter.WebFilter;

import java.util.ArrayList;

/**
 * The web filter's status page: its switch turns filtering on and off, and its list gives the
 * blocks of each category group (WebFilter.getGroupBlockedStatistics: today, else this week, else
 * this month) with the group's blocked categories. Its settings row opens the categories page,
 * from which BACK returns here.
 */
public final class WebFilterStatusFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_webfilter_status, container, false);
        CompoundButton status = root.findViewById(ViewIds.wf_status_status_switch);
        status.setChecked(!WebFilterSettings.loadDisabledFlag());
        status.setOnCheckedChangeListener((button, checked) -> WebFilterSettings.setFilteringEnabled(checked));
        root.findViewById(ViewIds.wf_status_settings_button).setOnClickListener(view -> {
            AppSettings.applicationState.targetFragment = FragmentType.WEBFILTER_SETTINGS;
            NavigationTarget.HELLO.navigate(AppSettings.applicationState);
        });
        ArrayList<TextFieldSet> rows = new ArrayList<>();
        for (WebCategory group : WebCategories.CATEGORIES) {
            CategoryStats stats = WebFilter.getGroupBlockedStatistics(group.groupId);
            if (stats == null) {
                continue;
            }
            TextFieldSet row = new TextFieldSet();
            row.label = group.title;
            row.summary = String.valueOf(stats.count.get());
            row.hint = getString(stats.period == StatsPeriod.DAYLY ? StringResources.webfilter_blocking_today
                    : stats.period == StatsPeriod.WEEKLY ? StringResources.webfilter_blocking_week : StringResources.webfilter_blocking_month);
            StringBuilder blocked = new StringBuilder();
            for (WebSubcategory category : group.categories) {
                if (WebFilter.isCategoryBlocked(category.categoryId)) {
                    blocked.append(blocked.length() > 0 ? ", " : "").append(category.name);
                }
            }
            row.value = blocked.toString();
            rows.add(row);
        }
        ((ListView) root.findViewById(ViewIds.wf_status_blocking_list)).setAdapter(new WebFilterBlockStatusAdapter(rows));
        return root;
    }
}
