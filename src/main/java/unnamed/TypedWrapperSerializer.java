/*
 * Type serializer that writes type information as a wrapper array. withProperty reuses this
 * instance for the same property and otherwise creates one that shares the type serializer.
 */
package unnamed;

public class TypedWrapperSerializer extends TypedSerializerBase {
    public TypedWrapperSerializer(TypeSerializer ts, PropertyHolder property) {
        super(ts, property);
    }

    public TypedWrapperSerializer withProperty(PropertyHolder writer) {
        return this.property == writer ? this : new TypedWrapperSerializer(this.typeSerializer, writer);
    }

    @Override
    public ExecutionError forProperty(PropertyHolder writer) {
        return withProperty(writer);
    }

    @Override
    public TypeInclusion getTypeInclusion() {
        return TypeInclusion.WRAPPER_ARRAY;
    }
}
