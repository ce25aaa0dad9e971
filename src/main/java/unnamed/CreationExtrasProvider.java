/*
 * Supplies CreationExtras for view-model creation in a fixed order of preference. An explicit
 * producer's non-null result wins. Otherwise it uses the owner's default extras if the owner
 * offers a default factory. If neither applies, it returns CreationExtras.Empty.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {

    public final Function0 extrasProducer;
    public final Lazy lazy;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy lazyOwner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazy = lazyOwner;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        CreationExtras creationExtras;
        Function0 producer = this.extrasProducer;
        // A producer that returns null is treated like no producer at all and falls through to the
        // owner.
        if (producer != null && (creationExtras = (CreationExtras) producer.invoke()) != null) {
            return creationExtras;
        }
        // Reading the lazy resolves the owner here, and only when the producer gave nothing.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        // An owner without a default factory, such as a plain ViewModelStoreOwner, gets empty
        // extras rather than null.
        return CreationExtras.Empty.INSTANCE;
    }
}
