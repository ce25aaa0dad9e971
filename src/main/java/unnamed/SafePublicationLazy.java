/*
 * Lazy value for which concurrent callers may each run the initializer, but only the first result
 * stored by a compare-and-set is published. Every caller then returns that same object, and later
 * callers return it without running the initializer.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.UNINITIALIZED_VALUE;

public final class SafePublicationLazy implements Lazy, Serializable {

    /**
     * Performs the compare-and-set on field c; AtomicReferenceFieldUpdater requires that field to
     * be a volatile reference, so c cannot lose its volatile modifier.
     */
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER;

    /**
     * Cleared to null only after a successful publish, so a thread that reads null knows c already
     * holds the value.
     */
    public volatile ProducerAction initializer;
    // Holds the value; named "c" because VALUE_UPDATER looks it up by that name.
    public volatile Object c;

    static {
        // A Companion instance is created here and discarded.
        new Companion(null);
        VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
                SafePublicationLazy.class, Object.class, "c");
    }

    public SafePublicationLazy(ProducerAction initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        // UNINITIALIZED_VALUE.INSTANCE marks "no value yet", so a null result from the initializer still
        // counts as initialized.
        this.c = UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public Object getValue() {
        final Object current = c;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        final ProducerAction initializer1 = initializer;
        if (initializer1 != null) {
            // Runs without any lock, so two threads that both see the uninitialized marker may
            // both invoke the initializer.
            final Object invoke = initializer1.invoke();
            final AtomicReferenceFieldUpdater valueUpdater = VALUE_UPDATER;
            do {
                // The compare-and-set succeeds for only one thread. A losing thread leaves the
                // loop once it sees a value, discards its own result and returns the published one
                // below.
                if (valueUpdater.compareAndSet(this, uninitialized, invoke)) {
                    initializer = null;
                    return invoke;
                }
            } while (valueUpdater.get(this) == uninitialized);
        }
        // Reached when another thread published first or had already cleared the initializer;
        // either way c now holds the published value.
        return c;
    }

    @Override
    public boolean isInitialized() {
        return c != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        if (isInitialized()) {
            // toString calls getValue only after isInitialized is true, so printing never runs the
            // initializer.
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
