package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The tunnel list page, with its add-tunnel button.
 */
public final class SideMenuFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_side_menu, container, false);
        root.findViewById(ViewIds.side_menu_add_tunnel).setOnClickListener(new HelloFragment.NavigateListener(NavigationTarget.TUNNEL_ADD));
        return root;
    }
}
