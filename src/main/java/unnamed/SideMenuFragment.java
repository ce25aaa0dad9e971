package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import alterel.app.AppSettings;

/**
 * The tunnel list page: the tunnels that ResolveTask reads, each list (the user's, the corporate,
 * the cloud service's and the per-app VPN tunnels) under its heading and hidden while empty, each
 * tunnel opening its connect page; and the add-tunnel button.
 */
public final class SideMenuFragment extends BaseFragment implements ResolveTask.ResultCallback {
    /** Each list's view and its heading, in the order of ResolveTask's lists. */
    static final int[][] SECTIONS = {
            {ViewIds.side_menu_user_tunnel_list, ViewIds.side_menu_tunnels_heading},
            {ViewIds.side_menu_corporate_tunnel_list, ViewIds.side_menu_corp_tunnels_heading},
            {ViewIds.side_menu_fortisase_tunnel_list, ViewIds.side_menu_fortisase_tunnels_heading},
            {ViewIds.side_menu_per_app_vpn_tunnels_list, ViewIds.side_menu_per_app_vpn_tunnels_heading}};
    public View root;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_side_menu, container, false);
        root.findViewById(ViewIds.side_menu_add_tunnel).setOnClickListener(new HelloFragment.NavigateListener(NavigationTarget.TUNNEL_ADD));
        ResolveTask.run(this);
        return root;
    }

    @Override
    public final void onResult(TaskList list1, TaskList list2, TaskList list3, TaskList list4) {
        TaskList[] lists = {list1, list2, list3, list4};
        for (int i = 0; i < lists.length; i++) {
            ViewGroup tunnels = root.findViewById(SECTIONS[i][0]);
            int visibility = lists[i].isEmpty() ? View.GONE : View.VISIBLE;
            tunnels.setVisibility(visibility);
            root.findViewById(SECTIONS[i][1]).setVisibility(visibility);
            tunnels.removeAllViews();
            for (final Task task : lists[i]) {
                TextView row = (TextView) LayoutInflater.from(root.getContext()).inflate(R.layout.itm_side_menu_tunnel, tunnels, false);
                row.setText(task.name);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppNavigator state = AppSettings.applicationState;
                        state.selectProfile(task);
                        NavigationTarget.TUNNEL_CONNECT.navigate(state);
                    }
                });
                tunnels.addView(row);
            }
        }
    }
}
