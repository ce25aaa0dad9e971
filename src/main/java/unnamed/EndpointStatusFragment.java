package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import alterel.endpoint.Endpoint;

/**
 * The endpoint's status page: whether the device is registered.
 */
public final class EndpointStatusFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView root = (TextView) inflater.inflate(R.layout.frag_endpoint_status, container, false);
        root.setText(Endpoint.isRegistered() ? StringResources.endpoint_registered_status : StringResources.endpoint_status_unregistered);
        return root;
    }
}
