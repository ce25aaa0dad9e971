package unnamed;

public class DoubleSerializer extends NumberScalarSerializer {
    public DoubleSerializer(Class<?> type) {
        super(type, JsonInput.NumberKind.DOUBLE, "number");
    }

    /**
     * Writes the double as a JSON number, without type information.
     */
    @Override
    public final void serialize(Object value, JsonWriter generator, SerializerProvider provider) {
        generator.writeNumber(((Double)value).doubleValue());
    }

    @Override
    public final void serializeWithType(Object value, JsonWriter generator, SerializerProvider provider, TypeInfoWriter typeSerializer) {
        // A finite value is written as a bare number. A NaN or an infinity is wrapped in a type
        // prefix and suffix.
        double d = ((Double)value).doubleValue();
        String str = Constants.TEXT;
        if(Double.isFinite(d)) {
            generator.writeNumber(d);
        }
        else {
            // The prefix and the suffix must pair with the same written type id token.
            TypeIdToken typeId = typeSerializer.typeId(value, JsonToken.VALUE_NUMBER_FLOAT);
            TypeIdToken writtenTypeId = typeSerializer.writeTypePrefix(generator, typeId);
            generator.writeNumber(d);
            typeSerializer.writeTypeSuffix(generator, writtenTypeId);
        }
    }
}
