package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The fragment class that shows a page; the fragment manager builds it with its no-argument
 * constructor.
 */
public final class FragmentClassHolder {
    public final Class<? extends Fragment> fragmentClass;

    public FragmentClassHolder(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}
