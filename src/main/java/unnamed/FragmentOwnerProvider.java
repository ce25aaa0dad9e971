package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment itself as the view-model store owner.
 */
public final class FragmentOwnerProvider extends ni0 implements k50 {

    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
