/*
 * Reads an integer token straight into a new AtomicInteger and sends other tokens through
 * parseInteger; a null from that path yields null rather than an AtomicInteger.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerDeserializer extends ScalarBase {
    public AtomicIntegerDeserializer() {
        super(AtomicInteger.class);
    }

    @Override
    public final Object deserialize(StreamReader reader, ReadContext context) {
        if (reader.isIntegralToken()) {
            return new AtomicInteger(reader.getIntValue());
        }
        Integer i = parseInteger(reader, context, AtomicInteger.class);
        if (i == null) {
            return null;
        }
        return new AtomicInteger(i.intValue());
    }

    @Override
    public final Object getEmptyValue(ReadContext context) {
        // A fresh AtomicInteger holding 0 is made on each call, so callers never share a mutable
        // empty value.
        return new AtomicInteger();
    }

    @Override
    public final ScalarKind logicalType() {
        return ScalarKind.Integer;
    }
}
