/*
 * Holds one int in a state holder, and every read or update takes the object's own lock.
 */
package unnamed;

public final class ConverterInput extends AbstractStateHolder implements FlowOwner {

    public ConverterInput(int value) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        setCurrentValue((Object) value);
    }

    @Override
    public final Object getValue() {
        Integer intValue;
        synchronized (this) {
            intValue = ((Number) currentValue()).intValue();
        }
        return intValue;
    }

    public final void addValue(int value) {
        synchronized (this) {
            // The read and the write happen under one lock, so concurrent adds never lose an
            // update; int addition wraps silently on overflow.
            setCurrentValue((((Number) currentValue()).intValue() + value));
        }
    }
}
