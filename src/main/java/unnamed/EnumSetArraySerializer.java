/*
 * Writes an EnumSet as a JSON array of its elements, or as the bare element when the set has one
 * element and unwrapping applies. The constructors and withResolved produce configured copies
 * carrying the property, type serializer, element serializer and unwrap flag. Every method that
 * receives the value casts it to EnumSet, so any other type throws ClassCastException.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Iterator;

/**
 * Specialized serializer that can <b>only</b> handle EnumSets.
 */
public class EnumSetArraySerializer
    extends ElementSerializerBase
{
    /**
     * Passes true and no type or element serializer to the base.
     */
    public EnumSetArraySerializer(AnnotatedMember2 member)
    { super(EnumSet.class, member, true, null, null); }

    public EnumSetArraySerializer(EnumSetArraySerializer src,
            PropertyHolder property, ValueTypeSerializer vts,
            ValueWriter elementSer, Boolean unwrapSingle) {
        super(src, property, vts, elementSer, unwrapSingle);
    }

    @Override
    public final ElementSerializerBase withResolved(PropertyHolder prop,
            ValueTypeSerializer vts, ValueWriter elementSer, Boolean unwrapSingle)
    { return new EnumSetArraySerializer(this, prop, vts, elementSer, unwrapSingle); }

    @Override
    public final boolean isEmpty2(SerializationProvider prov, Object value)
    { return ((EnumSet<?>) value).isEmpty(); }

    /**
     * True exactly when the set holds one element, the only case serialize may unwrap.
     */
    @Override
    public final boolean matches(Object value)
    { return ((EnumSet<?>) value).size() == 1; }

    /**
     * Returns this instance unchanged; vts is ignored.
     */
    @Override
    public final ContainerSerializerBase copyWith(ValueTypeSerializer vts)
    { return this; }

    /*
    /**********************************************************
    /* Actual serialization
    /**********************************************************
     */

    @Override
    public final void serialize(Object value, JsonOutputWriter g, SerializationProvider provider)
    {
        final EnumSet<?> set = (EnumSet<?>) value;
        // An explicit _unwrapSingle wins; only when it is null does the provider's
        // WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED setting decide. For example {A} with the feature on
        // writes just A, while {A, B} or an empty set gets start and end array markers.
        if ((set.size() == 1)
                && (((_unwrapSingle == null) &&
                        provider.config.isEnabled(WriteFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED))
                            || (_unwrapSingle == Boolean.TRUE))) {
            serializeElements(set, g, provider);
            return;
        }
        g.writeStartArray(set);
        serializeElements(set, g, provider);
        g.writeEndArray();
    }

    @Override
    public final void serializeFields(Object value, JsonOutputWriter g, SerializationProvider provider) {
        // Writes the elements only, with no array markers, leaving the enclosing structure to the
        // caller.
        serializeElements((EnumSet<?>) value, g, provider);
    }

    public final void serializeElements(EnumSet<?> value, JsonOutputWriter g, SerializationProvider provider)
    {
        Iterator<?> en = value.iterator();
        ValueWriter prevSerializer = _valueSerializer;
        while (en.hasNext()) {
            // also note: EnumSets do not allow null values
            Enum<?> e = (Enum<?>) en.next();
            // Only need to check once; EnumSet only has one enumtype here
            if (prevSerializer == null) {
                // The found serializer is kept in the local variable for the remaining elements;
                // _valueSerializer itself is not updated, so the lookup repeats on each
                // serializeElements call.
                prevSerializer = provider.findValueSerializer(e.getDeclaringClass(), _property);
            }
            prevSerializer.serialize(e, g, provider);
        }
    }
}
