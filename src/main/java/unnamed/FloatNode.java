/*
 * JSON tree node that holds one float. It reports itself as a float number token, prints through
 * Float.toString and writes the raw float through the writer.
 */
package unnamed;

public class FloatNode extends JsonNode {
    public final float value;

    public FloatNode(float f) {
        super();
        this.value = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Float.compare makes NaN equal to NaN and 0.0f different from -0.0f, and hashCode uses
        // floatToIntBits, which matches that rule.
        return obj != null && (obj instanceof FloatNode) && Float.compare(this.value, ((FloatNode) obj).value) == 0;
    }

    @Override
    public final String asText() {
        return Float.toString(this.value);
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.value);
    }

    @Override
    public final JsonToken getNodeType() {
        return JsonToken.VALUE_NUMBER_FLOAT;
    }

    @Override
    public final int asInt() {
        // The cast truncates toward zero: 2.9f gives 2, -2.9f gives -2, and NaN gives 0.
        return (int) this.value;
    }

    @Override
    public final void serialize(JsonWriter jsonWriter, SerializerProvider serializerProvider) {
        jsonWriter.writeNumber(this.value);
    }
}
