/*
 * A stateless type-id serializer for the existing-property inclusion style, shared through
 * INSTANCE. forProperty returns this same object for every property. writePrefix handles only
 * tokens that start a structure and returns null for anything else. writeSuffix treats that null
 * as nothing to close, so a prefix and a suffix are written only as a pair.
 */
package unnamed;

// Type serializer that writes the type id as an existing property
public class ExistingPropertyHandler extends TypeSerializerBase {

    public static final ExistingPropertyHandler INSTANCE = new ExistingPropertyHandler();

    public ExistingPropertyHandler() {
        super(null, null);
    }

    @Override
    public final TypeSerializerLike forProperty(PropertyInfo a_context) {
        return this;
    }

    @Override
    public final InclusionType getInclusion() {
        return InclusionType.EXISTING_PROPERTY;
    }

    @Override
    public final TypeIdInfo writePrefix(JsonOutput a_writer, TypeIdInfo a_out) {

        // Scalar tokens get no prefix, and the null returned below makes writeSuffix skip them as
        // well.
        if (a_out.token.isStructStart) {
            if (a_writer.canWriteTypeId()) {
                // When the writer reports it can write type ids, includeTypeId is cleared and only
                // the bare start token is written, with a_out.value passed along.
                a_out.includeTypeId = false;
                if (a_out.token == TokenKind.START_OBJECT) {
                    a_writer.writeStartObject(a_out.value);
                } else if (a_out.token == TokenKind.START_ARRAY) {
                    a_writer.writeStartArray(a_out.value);
                }
            } else {
                a_writer.writeTypePrefix(a_out);
            }
            return a_out;
        }
        return null;
    }

    @Override
    public final TypeIdInfo writeSuffix(JsonOutput a_writer, TypeIdInfo a_out) {

        if (a_out == null) {
            return null;
        }
        a_writer.writeTypeSuffix(a_out);
        return a_out;
    }

}
