/*
 * Base for JSON parsers that hold an IOContext and expose their parsing state through two abstract
 * hooks. Subclasses supply currentContext and rootContext. The final getParsingContext and
 * getRootContext simply forward to those hooks, so overriding the hooks is the only way to change
 * what callers see. The number type is fixed at UNKNOWN, and the text buffer is fixed at the
 * shared empty one.
 */
package unnamed;

public abstract class AbstractJsonParser extends ParserMinimalBase {
    /**
     * Feature bit masks are read once from JsonParser.Feature, so subclasses can test a feature
     * with a bitwise AND instead of looking it up each time.
     */
    public static final int featureComments = JsonParser.Feature.ALLOW_COMMENTS._mask;
    public static final int featureLeadingZeros = JsonParser.Feature.ALLOW_NUMERIC_LEADING_ZEROS._mask;
    public static final int featureMissingValues = JsonParser.Feature.ALLOW_MISSING_VALUES._mask;
    public static final int featureNonNumeric = JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS._mask;
    public static final int featureSingleQuotes = JsonParser.Feature.ALLOW_SINGLE_QUOTES._mask;
    public static final int featureTrailingComma = JsonParser.Feature.ALLOW_TRAILING_COMMA._mask;
    public static final int featureUnquotedNames = JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES._mask;
    public static final int featureYamlComments = JsonParser.Feature.ALLOW_YAML_COMMENTS._mask;
    public static final int[] charTypes = CharTypes.inputCodes;
    public final IOContext context;

    @Override
    public abstract TypeDescriptor currentContext();

    @Override
    public abstract TypeDescriptor rootContext();

    public AbstractJsonParser(ObjectCodec objectCodec, int i, IOContext iOContext) {
        super(objectCodec, i);
        this.context = iOContext;
    }

    @Override
    public final IOContext getIOContext() {
        return this.context;
    }

    @Override
    public final TypeDescriptor getParsingContext() {
        return currentContext();
    }

    @Override
    public final JsonParser.NumberType getNumberType() {
        return JsonParser.NumberType.UNKNOWN;
    }

    @Override
    public final TextBuffer getTextBuffer() {
        return ParserMinimalBase.EMPTY_BUFFER;
    }

    @Override
    public final TypeDescriptor getRootContext() {
        return rootContext();
    }
}
