package unnamed;

import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * Reads the store from the lazily resolved owner on each call.
 */
public final class ViewModelStoreProvider extends ni0 implements k50 {

    public final qi0 lazy;

    public ViewModelStoreProvider(qi0 lazyOwner) {
        super(0);
        this.lazy = lazyOwner;
    }

    @Override
    public final Object invoke() {
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(this.lazy).getViewModelStore();
    }
}
