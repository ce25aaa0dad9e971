package unnamed;

import kotlinx.coroutines.ParentJob;
import kotlinx.coroutines.ChildHandle;

/**
 * Shared no-op handle. Disposing it does nothing, it has no parent, and it never accepts a child's
 * cancellation.
 */
public final class NonDisposableHandle implements Disposable, ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    private NonDisposableHandle() {
        super();
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        // Returns false, so a child's failure is not handled here.
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final ParentJob getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
