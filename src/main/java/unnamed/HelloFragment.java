package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alterel.app.AppSettings;

/**
 * The main screen's first page: its button opens the add-tunnel page.
 */
public final class HelloFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_hello, container, false);
        root.findViewById(ViewIds.hello_add_vpn_button).setOnClickListener(new NavigateListener(NavigationTarget.TUNNEL_ADD));
        return root;
    }

    /**
     * Navigates to its target on click.
     */
    public static final class NavigateListener implements View.OnClickListener {
        public final NavigationTarget target;

        public NavigateListener(NavigationTarget target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            target.navigate(AppSettings.applicationState);
        }
    }
}
