package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page shown as its title alone: the antivirus and sandbox pages, whose screens are not built
 * yet.
 */
public abstract class TitlePageFragment extends BaseFragment {
    public final int title;

    protected TitlePageFragment(int title) {
        this.title = title;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView root = (TextView) inflater.inflate(R.layout.frag_title_page, container, false);
        root.setText(title);
        return root;
    }
}
