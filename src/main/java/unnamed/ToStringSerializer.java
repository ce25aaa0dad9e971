/*
 * Writes any value as a JSON string built from its toString() result.
 */
package unnamed;

public class ToStringSerializer extends BeanSerializerBase {
    public ToStringSerializer() {
        super(Object.class);
    }

    @Override
    public final void serialize(Object value, JsonGenerator g, SerializerProvider provider) {
        g.writeString(value.toString());
    }
}
