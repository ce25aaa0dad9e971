package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Supplies the activity's view model store, so view models outlive this fragment and are shared
 * across the activity.
 */
public final class FragmentViewModelStoreSupplier extends LambdaBase implements ComposeNodeConstructor {
    public final Fragment fragment;

    public FragmentViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Throws if the fragment is not attached to an activity.
        return this.fragment.requireActivity().getViewModelStore();
    }
}
