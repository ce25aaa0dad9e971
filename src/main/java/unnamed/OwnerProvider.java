package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Resolves the owner lazily from the wrapped producer; the cast fails if that producer returns a
 * non-owner.
 */
public final class OwnerProvider extends ni0 implements k50 {

    public final k50 provider;

    public OwnerProvider(k50 objectProducer) {
        super(0);
        this.provider = objectProducer;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
