/*
 * Function that calls the wrapped producer and casts the result to ViewModelStoreOwner, so a
 * result that is not an owner fails here with ClassCastException.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {

    public final Function0 provider;

    public OwnerProvider(Function0 objectProducer) {
        super(0);
        this.provider = objectProducer;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
