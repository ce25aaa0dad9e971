/*
 * Serializes any Number as a JSON integer through the shared INSTANCE. Because intValue is used,
 * 3.9 is written as 3, and a long beyond int range keeps only its low 32 bits.
 */
package unnamed;

public class IntegerSerializer extends NumberSerializerBase {
    public static final IntegerSerializer INSTANCE = new IntegerSerializer();
    public IntegerSerializer() {
        super(Number.class, ProviderContext.NumberKind.INT,"integer");
    }
    @Override
    public final void writeValue(Object value, JsonOutput w, SerializationContext ctxt) {
        Number number = (Number)value;
        w.writeInt(number.intValue());
    }
}
