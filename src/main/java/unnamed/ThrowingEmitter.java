/*
 * Flow collector whose emit throws the stored throwable, whether checked or unchecked, instead of
 * accepting the value.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class ThrowingEmitter implements FlowCollector {
    public final Throwable error;

    public ThrowingEmitter(Throwable e) {
        this.error = e;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        // The throw keyword only satisfies the compiler, because sneakyThrow never returns.
        throw ThrowingEmitter.<RuntimeException>sneakyThrow(this.error);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, and the cast is erased, so a checked
        // exception passes through without being declared.
        throw (T) thrown;
    }
}
