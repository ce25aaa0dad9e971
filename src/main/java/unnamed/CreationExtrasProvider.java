package unnamed;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Picks creation extras in order: the explicit producer, then the owner's defaults, then empty.
 */
public final class CreationExtrasProvider extends ni0 implements k50 {

    public final k50 extrasProducer;
    public final qi0 lazy;

    public CreationExtrasProvider(k50 extrasProducer, qi0 lazyOwner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazy = lazyOwner;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        CreationExtras creationExtras;
        k50 producer = this.extrasProducer;
        // A null producer, or one that returns null, falls through to the owner's defaults.
        if (producer != null && (creationExtras = (CreationExtras) producer.invoke()) != null) {
            return creationExtras;
        }
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.lazy);
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        // Used when the owner does not provide default extras.
        return CreationExtras.Empty.INSTANCE;
    }
}
