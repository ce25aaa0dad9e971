/*
 * Deserializes text: a string token returns its text, an array start goes to deserializeFromArray,
 * and any other token goes to handleUnexpectedToken.
 */
package unnamed;

public class StringDeserializer extends ScalarDeserializer {
    /**
     * Shared instance; the class holds no mutable state of its own.
     */
    public static final StringDeserializer INSTANCE = new StringDeserializer();

    public StringDeserializer() {
        super(String.class);
    }

    @Override
    public final Object deserialize(ProviderContext p2, DeserializationContext ctxt) {
        if (p2.hasToken(JsonToken.VALUE_STRING)) {
            return p2.getText();
        }
        if (p2.hasToken(JsonToken.START_ARRAY)) {
            return (String) deserializeFromArray(p2, ctxt);
        }
        return BaseDeserializer.handleUnexpectedToken(p2, ctxt, this);
    }

    @Override
    public final Object deserializeWithType(ProviderContext p2, DeserializationContext ctxt, TypeDeserializer typeDeserializer) {
        // The type deserializer is ignored here, so this behaves exactly like deserialize, token
        // for token.
        if (p2.hasToken(JsonToken.VALUE_STRING)) {
            return p2.getText();
        }
        if (p2.hasToken(JsonToken.START_ARRAY)) {
            return (String) deserializeFromArray(p2, ctxt);
        }
        return BaseDeserializer.handleUnexpectedToken(p2, ctxt, this);
    }

    @Override
    public final Object getEmptyValue(DeserializationContext ctxt) {
        // Empty input maps to an empty string rather than null.
        return "";
    }

    @Override
    public final boolean isCachable() {
        return true;
    }

    @Override
    public final ValueKind logicalType() {
        return ValueKind.Textual;
    }
}
