/*
 * Declares, without implementing, the operations a serializer factory provides. The create methods
 * return a SerializerHandle for array, custom and key types. The find methods return type
 * serializers, type resolvers, property namers and value or annotation handlers. Most methods take
 * a DeserializationContext as their context argument.
 */
package unnamed;

/**
 * Factory that builds the handlers used to serialize values of different kinds.
 */
public abstract class SerializerFactory
{
    /**
     * Takes the context as well as the modifier, so a modifier can be registered per context.
     */
    public abstract void addSerializerModifier(DeserializationContext ctxt, SerializerModifier modifier);

    public abstract SerializerHandle createArraySerializer(DeserializationContext ctxt,
                                                              ArrayType atype);

    public abstract SerializerHandle createCustomSerializer(DeserializationContext ctx,
                                                               CustomType type,
                                                               JavaType beanDesc);

    public abstract SerializerHandle createKeySerializer(DeserializationContext ctxt,
            KeyType keyType, JavaType beanDesc);

    public abstract TypeSerializer findTypeSerializer(DeserializationContext ctxt,
                                                                     AnnotatedMember2 member);

    public abstract TypeResolver
        findTypeResolver(AnnotatedMember2 ct);

    public abstract PropertyNamer
        findPropertyNamer(MappingConfig ct, AnnotatedMember2 ann);

    /**
     * Takes one member type and returns another; the shown code sets no rule on how they relate.
     */
    public abstract AnnotatedMember2 refineType(
        AnnotatedMember2 originalType);

    /**
     * Takes the declared member type, a JavaType and the raw property Class together.
     */
    public abstract ValueHandler findSerializerWithType(DeserializationContext ctxt,
    		AnnotatedMember2 propertyType, JavaType contentType, Class propertyClass);

    public abstract AnnotationHandler findSerializerByAnnotation(
    		DeserializationContext ctxt, ReferenceTypeSignature ct,
    		JavaType beanDesc);

	/**
	 * findTypedValueSerializer below has the same parameters, so callers choose between the two by
	 * name only.
	 */
	public abstract ValueHandler findValueSerializer(DeserializationContext ctxt, AnnotatedMember2 propertyType, JavaType parentType);

	public abstract ValueHandler findTypedValueSerializer(DeserializationContext ctxt, AnnotatedMember2 propertyType, JavaType parentType);

	public abstract void registerSerializers(DeserializationContext ctxt, SerializerRegistry registry);

}
