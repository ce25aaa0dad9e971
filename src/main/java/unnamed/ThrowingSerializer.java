/*
 * Serializer that turns any attempt to write a value into a bad-definition report for the stored
 * property and description.
 */
package unnamed;

public class ThrowingSerializer extends BeanSerializerBase {
    public final AnnotatedMember2 property;
    public final String propertyTypeDesc;

    public ThrowingSerializer(AnnotatedMember2 property, String description) {
        super(Object.class);
        this.property = property;
        this.propertyTypeDesc = description;
    }

    @Override
    public final void serializeContents(Object obj, JsonGenerator jsonGenerator, SerializerProvider provider) {
        provider.reportBadDefinition(this.property, this.propertyTypeDesc);
        // If reportBadDefinition returns normally, throw null raises a NullPointerException, so
        // the method never completes normally.
        throw null;
    }
}
