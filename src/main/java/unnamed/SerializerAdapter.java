/*
 * Adapts serialization to ValueWriter: write casts the metadata node argument to TypedSerializer
 * and lets it serialize the value with the given writer and provider context. A node of any other
 * type fails the cast.
 */
package unnamed;

public final class SerializerAdapter implements ValueWriter {
    public final SerializerSource serializer;
    public SerializerAdapter(SerializerSource serializer) {
        this.serializer = serializer;
    }
    @Override
    public final void write(Object obj, JsonOutput jsonWriter, ProviderContext providerContext, AbstractMetadataNode abstractMetadataNode){
        TypedSerializer typedSerializer = (TypedSerializer) abstractMetadataNode;
        typedSerializer.serialize(obj, jsonWriter, providerContext);
    }

}
