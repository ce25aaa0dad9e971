/*
 * Immutable JSON integer node holding one int. Equality and hash come from that int alone, and
 * text uses shared string tables for small values.
 */
package unnamed;

public class IntValue2 extends JsonNode {
    public static final IntValue2[] CACHE;

    static {
        // Twelve cached nodes cover -1 through 10: slot i holds i - 1, so CACHE[0] holds -1.
        CACHE = new IntValue2[12];
        for (int i = 0; i < 12; ++i) {
            CACHE[i] = new IntValue2(i - 1);
        }
    }

    public final int value;

    public IntValue2(int value) {
        this.value = value;
    }

    @Override
    public final int intValue() {
        return value;
    }

    @Override
    public final void serialize(JsonGenerator g, SerializerProvider provider) {
        g.writeNumber(value);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof IntValue2)) {
            return false;
        }
        return ((IntValue2) o).value == value;
    }

    @Override
    public final String asText() {
        String[] str = Constants.POSITIVE_STRINGS;
        // Negative values always pass this first test. Then -value - 1 maps -1 to index 0 and -3
        // to index 2, and values outside either table fall back to Integer.toString.
        if (value < str.length) {
            if (value >= 0) {
                return str[value];
            }
            int i = -value - 1;
            if (i < Constants.NEGATIVE_STRINGS.length) {
                return Constants.NEGATIVE_STRINGS[i];
            }
        }
        return Integer.toString(value);
    }

    @Override
    public final int hashCode() {
        return value;
    }

    @Override
    public final JsonToken asToken() {
        return JsonToken.VALUE_NUMBER_INT;
    }
}
