/*
 * Serializes a value polymorphically by writing writeContents between a type-id prefix and suffix,
 * with the JSON token kind that subclasses give through getRequestKind.
 */
package unnamed;

public abstract class AbstractStepTask extends BaseSerializer {

    @Override
    public void serialize(JsonGenerator gen, SerializerProvider s, TypeSerializer typeSer) {
        WritableTypeId typeIdDef = typeSer.typeIdFor(this, getRequestKind());
        // The id that writeTypePrefix returns has to be the one passed to writeTypeSuffix, or the
        // wrapper does not close to match.
        typeIdDef = typeSer.writeTypePrefix(gen, typeIdDef);
        writeContents(gen, s);
        typeSer.writeTypeSuffix(gen, typeIdDef);
    }

    @Override
    public final JsonNode getSchemaNode(String propertyName) {
        return null;
    }

    public abstract JsonToken getRequestKind();
}
