package unnamed;

public class CollectionWriter extends ParameterWriter {
    public final ParameterWriter elementWriter;

    public CollectionWriter(ParameterWriter element) {
        this.elementWriter = element;
    }

    /**
     * Writes each element with the element writer, in iteration order.
     */
    @Override
    public final void write(RequestSpec p, Object value) {
        Iterable<?> iterable = (Iterable<?>)value;
        // A null collection writes nothing. A non-Iterable value throws ClassCastException.
        if(iterable != null) {
            for(Object el : iterable) {
                this.elementWriter.write(p, el);
            }
        }
    }
}
