/*
 * Deserializes a collection into an ArrayBlockingQueue: createQueue fills a list through the base
 * class and then copies it into a queue. withResolved keeps the property and null provider and
 * swaps in the resolved deserializers and settings. Typed values are read by handing the parser
 * context to the type deserializer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ArrayBlockingQueue;

public class CollectionDeserializer extends ContainerDeserializerBase {

    public CollectionDeserializer(CollectionDeserializer src) {
        super(src);
    }

    public CollectionDeserializer(AnnotatedMember2 member, ValueDeserializer valueDeser, TypeDeserializer typeDeser, NullValueProvider nuller) {
        super(member, valueDeser, typeDeser, nuller);
    }

    @Override
    public final ContainerDeserializerBase withResolved(ValueDeserializer dd, ValueDeserializer vd, TypeDeserializer td, ValueFunction nva, Boolean unwrapSingle) {
        return new CollectionDeserializer(this.property, vd, td, this.nullProvider, dd, nva, unwrapSingle);
    }

    public CollectionDeserializer(AnnotatedMember2 member, ValueDeserializer valueDeser, TypeDeserializer typeDeser, NullValueProvider nuller, ValueDeserializer delegateDeser, ValueFunction nullValues, Boolean unwrapSingle) {
        super(member, valueDeser, typeDeser, nuller, delegateDeser, nullValues, unwrapSingle);
    }

    /**
     * Returns no default instance; createQueue supplies its own list when it is given null.
     */
    @Override
    public final Collection createDefaultInstance(DeserializationContext ctxt) {
        return null;
    }

    @Override
    public final Object deserializeFrom(ProviderContext ec, DeserializationContext ctxt, TypeDeserializer typeDeserializer) {
        return typeDeserializer.deserializeTyped(ec, ctxt);
    }

    @Override
    public final Collection createQueue(ProviderContext context, DeserializationContext ctxt, Collection intoValue) {
        if (intoValue == null) {
            intoValue = new ArrayList<>();
        }
        Collection collection = super.createQueue(context, ctxt, intoValue);
        // The queue capacity equals the element count, so the result is full: 3 elements give a
        // queue of capacity 3. An empty result uses capacity 1 because ArrayBlockingQueue rejects
        // a capacity below 1.
        return collection.isEmpty() ? new ArrayBlockingQueue(1, false) : new ArrayBlockingQueue(collection.size(), false, collection);
    }
}
