/*
 * Supplies CreationExtras for view model creation. The optional producer's result is used when the
 * producer is set and returns non-null; otherwise the host activity's default extras are used.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentCreationExtrasSupplier extends Lambda implements Function0 {
    /**
     * May be null, in which case only the activity defaults are ever returned.
     */
    public final Function0 extrasProducer;
    public final Fragment fragment;

    public FragmentCreationExtrasSupplier(Function0 composeNodeConstructor, Fragment fragment) {
        super(0);
        this.extrasProducer = composeNodeConstructor;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Function0 composeNodeConstructor = this.extrasProducer;
        if (composeNodeConstructor != null) {
            // A producer returning anything but CreationExtras fails here with a
            // ClassCastException.
            CreationExtras creationExtras = (CreationExtras) composeNodeConstructor.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        // Throws if the fragment is not attached when invoked.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
