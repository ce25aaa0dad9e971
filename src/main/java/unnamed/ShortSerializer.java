/*
 * Writes Short values as JSON integers through writeShort; INSTANCE is a shared serializer with no
 * state.
 */
package unnamed;

public class ShortSerializer extends NumericValueSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();

    @Override
    public final void serialize(Object value, JsonOutput gen, SerializerContext provider) {
        // The cast throws ClassCastException for any non-Short value.
        gen.writeShort((Short) value);
    }

    public ShortSerializer() {
        super(Short.class, ProviderContext.NumberKind.INT, "integer");
    }
}
