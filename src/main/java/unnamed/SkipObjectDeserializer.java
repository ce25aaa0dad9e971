/*
 * Deserializer that consumes the current value from the parser and always returns null; it offers
 * a shared INSTANCE and does not support updating existing objects.
 */
package unnamed;

public class SkipObjectDeserializer extends StdDeserializer {

    public static final SkipObjectDeserializer INSTANCE = new SkipObjectDeserializer();

    public SkipObjectDeserializer() {
        super(Object.class);
    }

    @Override
    public final Object deserialize(ProviderContext p, DeserializationContext ctxt) {
        // Starting at a field name, it steps through the following tokens, skipping nested
        // structures, until END_OBJECT or the end of input.
        if (p.hasToken(JsonToken.FIELD_NAME)) {
            while (true) {
                JsonToken t = p.nextToken();
                if (t == null || t == JsonToken.END_OBJECT) {
                    return null;
                }
                p.skipChildren();
            }
        }
        p.skipChildren();
        return null;
    }

    @Override
    public final Object deserializeWithType(ProviderContext p, DeserializationContext ctxt, TypeDeserializer typeDeserializer) {
        // Token ids 1, 3 and 5 go to the type deserializer; any other token yields null without
        // advancing the parser.
        int t = p.currentTokenId();
        switch (t) {
            case 1:
            case 3:
            case 5:
                return typeDeserializer.deserializeTyped(p, ctxt);
            default:
                return null;
        }
    }

    @Override
    public final Boolean supportsUpdate(MappingConfig config) {
        return Boolean.FALSE;
    }
}
