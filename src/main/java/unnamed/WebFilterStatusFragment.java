package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * The web filter's status page: its switch turns filtering on and off.
 */
public final class WebFilterStatusFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CompoundButton root = (CompoundButton) inflater.inflate(R.layout.frag_webfilter_status, container, false);
        root.setChecked(!WebFilterSettings.loadDisabledFlag());
        root.setOnCheckedChangeListener((button, checked) -> WebFilterSettings.setFilteringEnabled(checked));
        return root;
    }
}
