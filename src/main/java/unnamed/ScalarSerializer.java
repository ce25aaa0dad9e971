/*
 * Base serializer for values written as a single scalar. Its typed form wraps the contents in a
 * type prefix and suffix.
 */
package unnamed;

public abstract class ScalarSerializer extends BeanSerializerBase {


    public ScalarSerializer(Class<Object> cls) {
        super(cls);
    }

    public ScalarSerializer(Class<?> cls, boolean z) {
        super((Class) cls);
    }

    public ScalarSerializer(ScalarSerializer source) {
        super(source);
    }

    @Override
    public void serializeWithType(Object obj, JsonGenerator jsonGenerator, SerializerProvider provider, ExecutionError typeSerializer) {
        // The prefix, contents and suffix must be written in this order. The suffix gets the
        // TypePrefix returned by writeTypePrefix, not the one passed into it.
        TypePrefix typePrefix = typeSerializer.writeTypePrefix(jsonGenerator, typeSerializer.typeId(obj, JsonToken.VALUE_STRING));
        serializeContents(obj, jsonGenerator, provider);
        typeSerializer.writeTypeSuffix(jsonGenerator, typePrefix);
    }
}
