package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import alterel.app.AppSettings;

/**
 * The tunnel list page: the user's tunnels (ResolveTask reads them), each opening its connect page,
 * and the add-tunnel button.
 */
public final class SideMenuFragment extends BaseFragment implements ResolveTask.ResultCallback {
    public ViewGroup userTunnels;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_side_menu, container, false);
        root.findViewById(ViewIds.side_menu_add_tunnel).setOnClickListener(new HelloFragment.NavigateListener(NavigationTarget.TUNNEL_ADD));
        userTunnels = root.findViewById(ViewIds.side_menu_user_tunnel_list);
        ResolveTask.run(this);
        return root;
    }

    @Override
    public final void onResult(TaskList list1, TaskList list2, TaskList list3, TaskList list4) {
        userTunnels.removeAllViews();
        for (final Task task : list1) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.itm_side_menu_tunnel, userTunnels, false);
            row.setText(task.name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator state = AppSettings.applicationState;
                    state.selectProfile(task);
                    NavigationTarget.TUNNEL_CONNECT.navigate(state);
                }
            });
            userTunnels.addView(row);
        }
    }
}
