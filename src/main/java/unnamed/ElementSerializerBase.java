/*
 * Base serializer for array-shaped values: subclasses write the elements in serializeFields, and
 * this class writes the array brackets or the type wrapper around them. createContextual builds a
 * configured copy through withResolved only when one of its inputs changed, so a single base
 * instance can be shared by properties that need no changes. dynamicSerializers is a mutable cache
 * of element serializers found at run time, and serializerFor and serializerForClass replace it
 * whenever a lookup comes back as a new object.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.Objects;

public abstract class ElementSerializerBase extends AbstractFilter implements ContextualSerializable {
    public final PropertyHolder beanProperty;
    public final Boolean unwrapSingle;
    public final AnnotatedMember2 property;
    public final TypeSerializer typeSerializer;
    public final boolean staticTyping;
    public final ValueSerializer valueSerializer;
    /**
     * Every constructor, copies included, starts this at the empty lookup, so a resolved copy
     * never inherits another instance's cache.
     */
    public SerializerLookup dynamicSerializers;

    public ElementSerializerBase(Class<?> t, AnnotatedMember2 property, boolean staticTyping, TypeSerializer vts, ValueSerializer valueSer) {
        this(t, property, staticTyping, vts, null, valueSer, null);
    }

    @Override
    public final ValueSerializer createContextual(SerializerProvider prov, PropertyHolder beanProp) {
        TypeSerializer typeSer = this.typeSerializer;

        // staticTypeSer starts out equal to typeSer, so the final change test sees a difference
        // only when forProperty returns another object.
        TypeSerializer staticTypeSer = typeSer;

        if (typeSer != null) {
            staticTypeSer = typeSer.forProperty(beanProp);
        }
        ValueSerializer ser = null;
        Boolean unwrapSingle = null;

        // An annotation on the property's member may name a serializer; when one is found, it
        // replaces the current element serializer as the starting point for contextualizing.
        if (beanProp != null) {
            Introspector intr = prov.config.introspector();
            AnnotatedMember member = beanProp.getMember();
            if (member != null) {
                Object convDef = intr.findSerializerFromAnnotation(member);
                if (convDef != null) {
                    ser = prov.serializerInstance(member, convDef);
                }
            }
        }
        // A format override can switch single-element unwrapping on or off; when there is none,
        // unwrapSingle stays null, meaning this property makes no choice.
        FormatOverrides severity = BeanSerializerBase.findFormatOverrides(prov, beanProp, this.formatType);
        if (severity != null) {
            Boolean b = severity.getFeature(FormatFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED);
            if (b != null) {
                unwrapSingle = b;
            }
        }
        ValueSerializer prop = this.valueSerializer;
        prop = BeanSerializerBase.findContextualSerializer(prov, beanProp, ser == null ? prop : ser);
        // When nothing has been resolved yet, a serializer is looked up eagerly only if element
        // typing is static and the member is not dynamic; otherwise prop stays null and elements
        // are resolved per value through dynamicSerializers.
        if (prop == null) {
            if (property != null && staticTyping && !property.isDynamic()) {
                prop = prov.findPropertySerializer(property, beanProp);
            }
        }
        // Any differing piece produces a new instance, and Objects.equals lets two nulls count as
        // equal. Example: with the same serializer and property, unwrapSingle TRUE against a
        // stored null still goes through withResolved.
        if ((prop != this.valueSerializer) || (beanProp != this.beanProperty)
                || (staticTypeSer != typeSer) || !Objects.equals(unwrapSingle, this.unwrapSingle)) {
            return withResolved(beanProp, staticTypeSer, prop, unwrapSingle);
        }
        return this;
    }

    @Deprecated
    public ElementSerializerBase(Class<?> type, AnnotatedMember2 property, boolean staticTyping, TypeSerializer typeSer,
                                 PropertyHolder beanProp, ValueSerializer valueSer) {
        this(type, property, staticTyping, typeSer, beanProp, valueSer, null);
    }

    public ElementSerializerBase(Class<?> type, AnnotatedMember2 property, boolean staticTyping, TypeSerializer typeSer,
                                 PropertyHolder beanProp, ValueSerializer valueSer, Boolean unwrapSingle) {
        super(type, false);
        this.property = property;
        // Static typing is forced on when the element's raw class is final, since no subtype can
        // occur.
        this.staticTyping = ((staticTyping) || ((property != null) && Modifier.isFinal(property.rawClass.getModifiers())));
        this.typeSerializer = typeSer;
        this.beanProperty = beanProp;
        this.valueSerializer = valueSer;
        this.dynamicSerializers = SerializerLookup.Empty.INSTANCE;

        this.unwrapSingle = unwrapSingle;
    }

    /**
     * The copy keeps the source's property and staticTyping but takes a new bean property, type
     * serializer, element serializer and unwrap setting.
     */
    public ElementSerializerBase(ElementSerializerBase src, PropertyHolder beanProp, TypeSerializer vts, ValueSerializer valueSer, Boolean unwrapSingle) {
        super(src);
        this.property = src.property;
        this.staticTyping = src.staticTyping;
        this.typeSerializer = vts;
        this.beanProperty = beanProp;
        this.valueSerializer = valueSer;
        this.dynamicSerializers = SerializerLookup.Empty.INSTANCE;

        this.unwrapSingle = unwrapSingle;
    }

    @Deprecated
    public ElementSerializerBase(ElementSerializerBase src, PropertyHolder beanProp, TypeSerializer vts, ValueSerializer valueSer) {
        // The source's unwrapSingle is carried over.
        this(src, beanProp, vts, valueSer, src.unwrapSingle);
    }

    public abstract void serializeFields(Object bean, JsonGenerator jgen, SerializerProvider provider);

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider provider) {
        SerializerFeature unwrapping = SerializerFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED;
        // With the global unwrapping feature on and a value that isUnwrappable accepts, the
        // elements are written with no surrounding brackets.
        if (provider.config.isEnabled(unwrapping) && isUnwrappable(value)) {
            serializeFields(value, gen, provider);
            return;
        }
        gen.writeStartArray(value);
        serializeFields(value, gen, provider);
        gen.writeEndArray();
    }

    @Override
    public final void serializeWithType(Object bean, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer) {
        // Typed output keeps the array form in all cases: the type id is written with START_ARRAY
        // shape, and the unwrapping feature is never consulted.
        TypeIdState typeIdDef = typeSer.writeTypePrefix(gen, typeSer.typeIdFor(bean, JsonToken.START_ARRAY));
        gen.writeArrayValue(bean);
        serializeFields(bean, gen, provider);
        typeSer.writeTypeSuffix(gen, typeIdDef);
    }

    public abstract ElementSerializerBase withResolved(PropertyHolder property, TypeSerializer vts, ValueSerializer elementSerializer, Boolean unwrapSingle);

    /**
     * Asks the lookup for a serializer for the element type; if the lookup returns a different
     * lookup object, that object replaces dynamicSerializers so the next call finds the entry.
     */
    public final ValueSerializer serializerFor(SerializerLookup lookup, AnnotatedMember2 type, SerializerProvider prov) {
        SerializerLookup.Result result = lookup.findSecondary(type, prov, beanProperty);
        SerializerLookup resultLookup = result.lookup;
        if (lookup != resultLookup) {
            dynamicSerializers = resultLookup;
        }
        return result.serializer;
    }

    /**
     * Same pattern for a raw class, except that the serializer comes from findPrimarySerializer
     * and is recorded with withSerializer.
     */
    public final ValueSerializer serializerForClass(SerializerLookup lookup, Class cc, SerializerProvider prov) {
        ValueSerializer valueSer = prov.findPrimarySerializer(cc, beanProperty);
        SerializerLookup.Result result = new SerializerLookup.Result(valueSer, lookup.withSerializer(cc, valueSer));
        SerializerLookup resultLookup = result.lookup;
        if (lookup != resultLookup) {
            dynamicSerializers = resultLookup;
        }
        return result.serializer;
    }

}
