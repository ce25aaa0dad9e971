/*
 * Reads a StackTraceElement from tokens. An object is consumed into an empty Placeholder and
 * replaced by a fixed element. A one-element array is unwrapped when the context enables it, and
 * any other token is reported as wrong.
 */
package unnamed;

public class StackTraceElementDeserializer extends ScalarBase {

    public static final int VERSION = 0;
    public final ContentDeserializer valueDeserializer;

    @Deprecated
    public StackTraceElementDeserializer() {
        this(null);
    }

    public StackTraceElementDeserializer(ContentDeserializer ser) {
        super(StackTraceElement.class);
        this.valueDeserializer = ser;
    }

    @Override
    public final StackTraceElement deserialize(StreamReader p, ReadContext ctxt) {
        TokenType t = p.currentToken();
        // FIELD_NAME means the reader is already inside the object. The content is consumed but
        // ignored, and the result has empty names and line -1.
        if (t == TokenType.START_OBJECT || t == TokenType.FIELD_NAME) {
            ContentDeserializer deser = this.valueDeserializer;
            Placeholder ph;
            if (deser == null) {
                ValueType type = ctxt.getTypeFactory().constructType(Placeholder.class);
                ContentDeserializer rootDeser = ctxt.findRootValueDeserializer(type);
                if (rootDeser == null) {
                    ctxt.reportBadDefinition(type, "Could not find JsonDeserializer for type " + TypeNames.describe(type));
                    throw null;
                }
                ph = (Placeholder) rootDeser.deserialize(p, ctxt);
            } else {
                ph = (Placeholder) deser.deserialize(p, ctxt);
            }
            ph.getClass();
            return new StackTraceElement("", "", "", -1);
        } else if (t != TokenType.START_ARRAY || !ctxt.isEnabled(ReadFeature.UNWRAP_SINGLE_VALUE_ARRAYS)) {
            ctxt.reportWrongToken(this.handledType, p);
            throw null;
        } else {
            p.nextToken();
            StackTraceElement value = deserialize(p, ctxt);
            if (p.nextToken() != TokenType.END_ARRAY) {
                reportEndArrayExpected(ctxt);
                throw null;
            }
            return value;
        }
    }

    public static final class Placeholder {}
}
