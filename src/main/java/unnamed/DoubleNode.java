/*
 * Wraps one double as a JSON number node: it writes the value as a number, reports it as a float
 * token, and compares and hashes by the value's bit pattern.
 */
package unnamed;

public class DoubleNode extends JsonNode {
    public final double value;

    public DoubleNode(double d) {
        this.value = d;
    }

    @Override
    public final void write(JsonWriter jsonWriter, SerializerProvider serializerProvider) {
        jsonWriter.writeNumber(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Double.compare makes NaN equal to NaN but 0.0 unequal to -0.0, which keeps equals
        // consistent with the bit-based hashCode.
        return obj != null && (obj instanceof DoubleNode) && Double.compare(this.value, ((DoubleNode) obj).value) == 0;
    }

    @Override
    public final String asString() {
        String text = NumberText.value;
        return Double.toString(this.value);
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.value);
        return (((int) doubleToLongBits) ^ ((int) (doubleToLongBits >> 32)));
    }

    @Override
    public final JsonToken getValueType() {
        return JsonToken.VALUE_NUMBER_FLOAT;
    }

    @Override
    public final int intValue() {
        // The narrowing cast truncates toward zero: 2.9 gives 2, -2.9 gives -2, and NaN gives 0.
        return (int) this.value;
    }
}
