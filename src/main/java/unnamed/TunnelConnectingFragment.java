package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import alterel.app.AppSettings;

/**
 * The page shown while the selected tunnel connects.
 */
public final class TunnelConnectingFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_tunnel_connecting, container, false);
        ((TextView) root.findViewById(ViewIds.message)).setText(getString(StringResources.connect_tun_connecting_to) + " " + AppSettings.applicationState.tunnel.name);
        return root;
    }
}
