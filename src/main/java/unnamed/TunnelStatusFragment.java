package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.InetAddress;

import alterel.app.AppSettings;

/**
 * The connected tunnel's status page: the tunnel's name and the address the tunnel gave this
 * device, and its Disconnect button. While it is shown, MainController hands it each status update.
 */
public final class TunnelStatusFragment extends BaseFragment {
    /** True while the view exists. */
    public boolean ready;
    /** The tunnel shown. */
    public Task currentState;
    private View root;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_tunnel_status, container, false);
        setTask(AppSettings.applicationState.tunnel);
        root.findViewById(ViewIds.tunnel_connect_disconnect_button).setOnClickListener(
                v -> AppSettings.applicationState.disconnect(currentState, true));
        ready = true;
        return root;
    }

    @Override
    public final void onDestroyView() {
        ready = false;
        super.onDestroyView();
    }

    public final void setTask(Task task) {
        currentState = task;
        ((TextView) root.findViewById(ViewIds.tunnel_connected_status_vpn_label)).setText(getString(StringResources.vpnstatus_connected_to) + " " + task.name);
    }

    public final void update(AppState2 state) {
        InetAddress address = state.clientAddress;
        ((TextView) root.findViewById(ViewIds.status_ip_address)).setText(address != null ? address.getHostAddress() : "");
    }
}
