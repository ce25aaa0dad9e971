/*
 * Writes one Map.Entry as a JSON object: the entry's key goes through a key serializer, then its
 * value through a value serializer. createContextual builds the configured instance. It resolves
 * key and value serializers from property annotations, the declared types or the provider, and
 * turns the property's content-inclusion setting into the suppressNulls/suppressedValue pair.
 * serializeFields uses that pair to skip an entry, and isEmpty applies the same rules without
 * writing anything. Value serializers not fixed up front are found per runtime class and
 * remembered in serializerCache, which both serializeFields and isEmpty read and replace.
 */
package unnamed;

import java.util.Map;

/**
 * createContextual and copyWith return new instances instead of changing this one. Of the fields
 * only serializerCache, keySerializer and valueSerializer are non-final, and only serializerCache
 * is reassigned after construction.
 */
public class MapEntrySerializer extends AbstractFilter
                implements ContextualSerializable
{
    // Marker value: suppress entries whose value serializer reports them as empty
    public static final IncludeType NON_EMPTY_MARKER = IncludeType.NON_EMPTY;

    /**
     * These are the declared types. valueType decides whether the value serializer is looked up
     * eagerly, how NON_ABSENT and NON_DEFAULT behave, and what a runtime class is specialized from
     * in serializeFields.
     */
    public final AnnotatedMember2 keyType, valueType;

    /**
     * When true and the declared value type is not Object, createContextual looks up the value
     * serializer once from the declared type instead of per runtime class.
     */
    public final boolean staticTyping;

    /**
     * When non-null, every value is written with serializeWithType instead of serialize; copyWith
     * is the way to swap it.
     */
    public final ExecutionError typeSerializer;

    public final PropertyHolder property;

    /**
     * Starts empty in both constructors and fills as runtime value classes are met. It is
     * replaced, not changed in place, whenever a lookup returns a new table.
     */
    public SerializerLookup serializerCache;

    /**
     * A null here means no value-based suppression. NON_EMPTY_MARKER means the value serializer's
     * isEmpty decides, and any other object is compared with the value using equals.
     */
    public final Object suppressedValue;

    /**
     * When true, an entry whose value is null is skipped by serializeFields and reported empty by
     * isEmpty.
     */
    public final boolean suppressNulls;

    /**
     * Used for every non-null key; null keys go to the provider's null-key serializer instead.
     */
    public ValueSerializer keySerializer;

    /**
     * When null, the serializer is chosen from each value's runtime class through serializerCache.
     */
    public ValueSerializer valueSerializer;

    public MapEntrySerializer(AnnotatedMember2 type, AnnotatedMember2 keyType,
            AnnotatedMember2 valueType, boolean staticTyping,
            ExecutionError vts,
            PropertyHolder property)
    {
        super(type);
        this.keyType = keyType;
        this.valueType = valueType;
        this.staticTyping = staticTyping;
        typeSerializer = vts;
        this.property = property;
        serializerCache = SerializerLookup.Empty.EMPTY;
        suppressedValue = null;
        suppressNulls = false;
    }

    @Deprecated
    public MapEntrySerializer(MapEntrySerializer src,
            PropertyHolder property, ExecutionError vts,
            ValueSerializer keySer, ValueSerializer valueSer)
    {
        // The suppression settings of src are carried over unchanged.
        this(src, property, vts, keySer, valueSer,
                src.suppressedValue, src.suppressNulls);
    }

    public MapEntrySerializer(MapEntrySerializer src,
            PropertyHolder property,
            ExecutionError vts,
            ValueSerializer keySer,
            ValueSerializer valueSer,
            Object suppressedValue, boolean suppressNulls)
    {
        super(Map.class, false);
        keyType = src.keyType;
        valueType = src.valueType;
        staticTyping = src.staticTyping;
        typeSerializer = vts;
        keySerializer = keySer;
        valueSerializer = valueSer;
        serializerCache = SerializerLookup.Empty.EMPTY;
        this.property = src.property;
        this.suppressedValue = suppressedValue;
        this.suppressNulls = suppressNulls;
    }

    @Override
    public final ValueSerializer createContextual(SerializerProvider ctxt,
            PropertyHolder property)
    {
        ValueSerializer valueSer;
        IntrospectorHolder intr = ctxt.config.getIntrospector();
        ValueSerializer valueSer1 = null;
        ValueSerializer keySer = null;
        boolean suppressNulls = false;
        Object suppressedValue = null;
        // Annotation lookups need both an annotated member and an introspector. Without them no
        // explicit key or content serializer is taken, and valueSer ends up null.
        AnnotatedMember m = property == null ? null : property.getMember();
        if (m == null || intr == null) {
            valueSer = keySer;
        } else {
            Object keySerDef = intr.findKeySerializer(m);
            if (keySerDef != null) {
                keySer = ctxt.serializerInstance(m, keySerDef);
            }
            Object valSerDef = intr.findContentSerializer(m);
            if (valSerDef != null) {
                valueSer = ctxt.serializerInstance(m, valSerDef);
            } else {
                valueSer = valueSer1;
            }
        }
        // An annotated content serializer takes priority; otherwise the currently held
        // valueSerializer is passed through findConvertingSerializer.
        valueSer = BeanSerializerBase.findConvertingSerializer(ctxt, property,
                (valueSer == null) ? valueSerializer : valueSer);
        AnnotatedMember2 valueType = this.valueType;
        // The eager lookup happens only with static typing and a declared value type other than
        // Object. With a declared Object any runtime class may appear, so the choice is left to
        // serializeFields.
        if (valueSer == null) {
            if (staticTyping) {
                if (!valueType.isJavaLangObject()) {
                    valueSer = ctxt.findContentValueSerializer(valueType, property);
                }
            }
        }
        // Key serializer priority is the annotation, then the one already held, then a provider
        // lookup from keyType. Only the first two go through contextualize, since the provider
        // lookup is given the property directly.
        if (keySer == null) {
            keySer = keySerializer;
        }
        if (keySer == null) {
            keySer = ctxt.findKeySerializer(keyType, property);
        } else {
            keySer = ctxt.contextualize(keySer, property);
        }
        // A content-inclusion setting other than USE_DEFAULTS on the property replaces the
        // suppression rules. With none, the rules of this instance are carried over below.
        if (property != null) {
            FormatOverrides ann = property.findPropertyInclusion(ctxt.config, null);
            if (ann != null) {
                IncludeType incl = ann.contentInclusion;
                if (incl != IncludeType.USE_DEFAULTS) {
                    switch (incl) {
                    // The locals start as false and null, so ALWAYS suppresses nothing.
                    case ALWAYS:
                        suppressedValue = null;
                        break;
                    case NON_NULL:
                        suppressNulls = true;
                        break;
                    // Nulls are always skipped here. The emptiness test is added only when
                    // valueType.isReferenceType() holds; otherwise only nulls are suppressed.
                    case NON_ABSENT:
                        suppressNulls = true;
                        if (valueType.isReferenceType()) {
                            suppressedValue = NON_EMPTY_MARKER;
                        }
                        break;
                    case NON_EMPTY:
                        suppressNulls = true;
                        suppressedValue = NON_EMPTY_MARKER;
                        break;
                    // Each value is compared with the default for the declared value type using
                    // equals; if forType gives null, only nulls are suppressed. Java arrays
                    // compare by identity in equals, so an array default is run through
                    // describeArray before being stored.
                    case NON_DEFAULT:
                        suppressNulls = true;
                        suppressedValue =
                            DefaultValues.forType(valueType);
                        if ((suppressedValue != null
                                && suppressedValue.getClass().isArray()) == true)
                        {
                            suppressedValue =
                                ArrayFactories.describeArray
                                    (suppressedValue);
                        }
                        break;
                    // The filter instance becomes suppressedValue, so its equals decides each
                    // value, and includeFilterSuppressNulls lets the filter decide about nulls. If
                    // no instance is made, nulls are still skipped and no value test applies.
                    case CUSTOM:
                        suppressNulls = true;
                        suppressedValue =
                            ctxt.includeFilterInstance
                                (ann.contentFilter);
                        if (suppressedValue != null) {
                            suppressNulls =
                                ctxt.includeFilterSuppressNulls
                                    (suppressedValue);
                        }
                        break;
                    default:
                        suppressedValue = null;
                    }
                    return new MapEntrySerializer
                            (this, property, typeSerializer,
                             keySer, valueSer, suppressedValue, suppressNulls);
                }
            }
        }
        suppressedValue = this.suppressedValue;
        suppressNulls = this.suppressNulls;
        return new MapEntrySerializer(this, property, typeSerializer,
                keySer, valueSer, suppressedValue, suppressNulls);
    }

    @Override
    public final boolean isEmpty(SerializerProvider provider,
            Object valueh)
    {
        SerializerLookup map;
        SerializerLookup.Result ser;
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) valueh;
        Object value = entry.getValue();
        // A null value counts as empty exactly when nulls are suppressed.
        if (value == null) {
            return suppressNulls;
        }
        Object suppressableValue = suppressedValue;
        // Without a suppressedValue, a non-null value never counts as empty. The serializer is
        // resolved as in serializeFields' non-generic branch, by runtime class only, even for
        // generic value types.
        if (suppressableValue != null) {
            ValueSerializer ser0 = valueSerializer;
            if (ser0 == null) {
                Class<?> cc = value.getClass();
                ser0 = serializerCache.serializerFor(cc);
                if (ser0 == null) {
                    try {
                        // keeps the catch clause below legal
                        if (false) {
                            throw (SerializationException) null;
                        }
                        map = serializerCache;
                        ValueSerializer found = provider.findClassContentSerializer
                                (cc, property);
                        ser = new SerializerLookup.Result(found, map.withSerializer
                                (cc, found));
                        SerializerLookup map2 = ser.lookup;
                        if (map != map2) {
                            serializerCache = map2;
                        }
                        ser0 = ser.serializer;
                    } catch (SerializationException e2) {
                        return false;
                    }
                }
            }
            // The marker is tested by identity. Only NON_EMPTY_MARKER delegates to isEmpty; any
            // other value uses equals. For example, with an Integer 0 as suppressedValue, a value
            // of 0 counts as empty and 5 does not.
            if (suppressableValue == NON_EMPTY_MARKER) {
                return ser0.isEmpty(provider, value);
            }
            else {
                return suppressableValue.equals(value);
            }
        }
        return false;
    }

    @Override
    public final void serialize(Object obj, JsonGenerator g,
            SerializerProvider provider)
    {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
        // The entry becomes the generator's current value. Fields go between start and end, so a
        // skipped entry leaves an object with no fields.
        g.writeStartObject(entry);
        serializeFields(entry, g, provider);
        g.writeEndObject();
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator g,
            SerializerProvider ctxt,
            ExecutionError typeSer1)
    {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
        g.setCurrentValue(entry);
        TypeIdState stateModel;
        // The type id is computed for an object start. The state returned by writeTypePrefix must
        // be handed to writeTypeSuffix, with the fields written between them.
        TypeIdState typeId = typeSer1.typeId(entry, JsonToken.START_OBJECT);
        stateModel = typeSer1.writeTypePrefix(g, typeId);
        serializeFields(entry, g, ctxt);
        typeSer1.writeTypeSuffix(g, stateModel);
    }

    @Override
    public final AbstractFilter copyWith(ExecutionError vts) {
        // The resolved serializers and suppression rules are kept; only the type serializer
        // changes.
        ValueSerializer keySer = keySerializer;
        ValueSerializer valueSer = valueSerializer;
        return new MapEntrySerializer(this, property, vts, keySer, valueSer,
                suppressedValue, suppressNulls);
    }

    /**
     * Writes key then value without object start or end, which the callers supply. Non-null keys
     * rely on keySerializer being set, as createContextual does.
     */
    public final void serializeFields(Map.Entry<?, ?> entry,
            JsonGenerator g,
            SerializerProvider provider)
    {
        ValueSerializer keySer;
        ValueSerializer valueSer;
        Object key = entry.getKey();
        Object value = entry.getValue();
        SerializerLookup map;
        SerializerLookup.Result ser;
        if (key == null) {
            keySer = provider.nullKeySerializer;
        } else {
            keySer = keySerializer;
        }
        if (value == null) {
            // Returning here writes neither the key nor the value.
            if (suppressNulls) {
                return;
            }
            valueSer = provider.nullValueSerializer;
        } else {
            valueSer = valueSerializer;
            if (valueSer == null) {
                Class<?> cc = value.getClass();
                // A cache hit by runtime class avoids a provider lookup.
                valueSer = serializerCache.serializerFor(cc);
                if (valueSer == null) {
                    AnnotatedMember2 valType = valueType;
                    // For a generic declared type, the lookup gets provider.specializeType of the
                    // declared type and the runtime class rather than the bare class.
                    // findAndAddSerializer returns the serializer together with a possibly new
                    // table.
                    if (valType.hasGenericTypes()) {
                        map = serializerCache;
                        ser = map.findAndAddSerializer
                                (provider.specializeType(valType, cc),
                                 provider,
                                 property);
                        SerializerLookup map2 = ser.lookup;
                        if (map != map2) {
                            serializerCache = map2;
                        }
                        valueSer = ser.serializer;
                    } else {
                        map = serializerCache;
                        ValueSerializer found = provider.findClassContentSerializer
                                (cc, property);
                        ser = new SerializerLookup.Result(found, map.withSerializer
                                (cc, found));
                        SerializerLookup map2 = ser.lookup;
                        // Only a changed table is stored back.
                        if (map != map2) {
                            serializerCache = map2;
                        }
                        valueSer = ser.serializer;
                    }
                }
            }
            Object suppressableValue = suppressedValue;
            // The check comes after resolution because the NON_EMPTY test needs the serializer. A
            // match skips the whole entry, key included.
            if (suppressableValue != null) {
                if ((suppressableValue == NON_EMPTY_MARKER
                        && valueSer.isEmpty(provider, value))
                        || suppressableValue.equals(value))
                {
                    return;
                }
            }
        }
        // The key is written before the value. Failures in the key serializer are not wrapped;
        // only value failures are.
        keySer.serialize(key, g, provider);
        ExecutionError typeSer = typeSerializer;
        try {
            if (typeSer == null) {
                valueSer.serialize(value, g, provider);
            } else {
                valueSer.serializeWithType
                    (value, g, provider, typeSer);
            }
        } catch (Exception e2) {
            // Value failures are rethrown through wrapAndThrow with the entry and the key as text;
            // a null key is reported as "null", since ""+null gives that.
            BeanSerializerBase.wrapAndThrow
                (provider, e2, entry, ""+key);
        }
    }
}
