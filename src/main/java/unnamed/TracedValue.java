/*
 * Holds a value in a volatile field beside a required trace sink. getValue and setValue read and
 * write the field directly, and toString shows the current value.
 */
package unnamed;

import com.lanrilor.feature.State;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TracedValue {
    public final TraceSink trace;
    /**
     * volatile makes a write from one thread visible to readers on others.
     */
    private volatile Object value;

    static {
        new TracedValueFactory(null);
        AtomicReferenceFieldUpdater.newUpdater(TracedValue.class, Object.class, "value");
    }

    public TracedValue(Object value, TraceSink traceSink) {
        // A null sink is rejected when the object is built.
        Preconditions.checkNotNull(traceSink, "trace");
        this.trace = traceSink;
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(State state) {
        this.value = state;
        // The event text is built only when the sink is not the None instance, so no string is
        // made when tracing is off.
        if (this.trace != TraceSink.None.INSTANCE) {
            Preconditions.checkNotNull("set(" + state + ')', "event");
        }
    }

    @Override
    public final String toString() {
        // String.valueOf renders a null value as "null" instead of throwing.
        return String.valueOf(this.value);
    }

    public static final class TracedValueFactory {
        private TracedValueFactory() {
        }

        public TracedValueFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
