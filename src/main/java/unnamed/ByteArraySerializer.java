/*
 * Serializes byte arrays as binary JSON values, encoded with the Base64 variant held by the
 * provider's class introspector. An array counts as empty when its length is zero.
 */
package unnamed;

public class ByteArraySerializer extends BeanSerializerBase
{
    public ByteArraySerializer() {
        // The raw Class cast is needed because byte[].class is not a Class<Object>.
        super((Class<Object>) (Class) byte[].class);
    }

    @Override
    public final boolean isEmpty(SerializerProvider prov, Object value) {
        byte[] v = (byte[])value;
        return v.length == 0;
    }

    @Override
    public final void serialize(Object value, JsonGenerator g, SerializerProvider provider) {
        byte[] v = (byte[])value;
        g.writeBinary(provider.config.classIntrospector.base64Variant, v, 0, v.length);
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator g, SerializerProvider provider,TypeSerializer typeSer) {
        byte[] v = (byte[])value;
        // Typed output wraps the same binary write in a type prefix and suffix, declaring the
        // shape VALUE_EMBEDDED_OBJECT.
        TypeIdState typeIdDef = typeSer.writeTypePrefix(g,
                typeSer.typeIdFor(v, JsonToken.VALUE_EMBEDDED_OBJECT));
        g.writeBinary(provider.config.classIntrospector.base64Variant, v, 0, v.length);
        typeSer.writeTypeSuffix(g, typeIdDef);
    }
}
