/*
 * A tree node holding one BigDecimal. It writes the value as a JSON number, reports the
 * float-number token, and compares numerically, so 1.0 and 1.00 are equal nodes.
 */
package unnamed;

import java.math.BigDecimal;

public class BigDecimalNode extends jq0 {
    public final BigDecimal value;

    static {
        new BigDecimalNode(BigDecimal.ZERO);
        BigDecimal.valueOf(Integer.MIN_VALUE);
        BigDecimal.valueOf(Integer.MAX_VALUE);
        BigDecimal.valueOf(Long.MIN_VALUE);
        BigDecimal.valueOf(Long.MAX_VALUE);
    }

    @Override
    public final int hashCode() {
        int hashCode;
        if (this.value == null) {
            hashCode = 0;
        }
        else {
            // Hashing through doubleValue keeps hashCode consistent with the compareTo-based
            // equals, because numerically equal decimals such as 1.0 and 1.00 give the same
            // double.
            hashCode = Double.hashCode(this.value.doubleValue());
        }
        return hashCode;
    }

    public BigDecimalNode(final BigDecimal value) {
        this.value = value;
    }

    @Override
    public final String f() {
        return this.value.toString();
    }

    @Override
    public final void serialize(final JsonGenerator jsonGenerator, final SerializerProvider serializerProvider) {
        jsonGenerator.writeNumber(this.value);
    }

    @Override
    public final JsonToken j() {
        return JsonToken.VALUE_NUMBER_FLOAT;
    }

    @Override
    public final int k() {
        // intValue drops the fraction and keeps only the low 32 bits, so 2.9 gives 2.
        return this.value.intValue();
    }

    @Override
    public final boolean equals(final Object o) {
        final boolean b = false;
        final boolean b2 = true;
        boolean b3;
        // The assignment inside the test sets the result to true, which is returned at once when o
        // is this same node.
        if ((b3 = true) != (o == this)) {
            b3 = b;
            if (o != null) {
                if (!(o instanceof BigDecimalNode)) {
                    b3 = b;
                }
                else {
                    final BigDecimal value = this.value;
                    final BigDecimal value2 = ((BigDecimalNode) o).value;
                    // Two nodes whose values are both null count as equal. A null value against a
                    // non-null one does not.
                    if (value2 == null) {
                        b3 = b;
                        if (value != null) {
                            return b3;
                        }
                        return b2;
                    }
                    else {
                        if (value == null) {
                            return false;
                        }
                        if (value2.compareTo(value) == 0) {
                            return b2;
                        }
                        b3 = b;
                    }
                }
            }
        }
        return b3;
    }
}
