/*
 * Writes each value, cast to Long, as a JSON number; a value of any other type fails with
 * ClassCastException.
 */
package unnamed;

public class LongSerializer extends cq0 {
    public LongSerializer(final Class clazz) {
        super(clazz, ye0.b.LONG, "integer");
    }

    @Override
    public final void serialize(final Object o, final JsonGenerator jsonGenerator, final SerializerProvider serializerProvider) {
        jsonGenerator.writeNumber((Long) o);
    }
}
