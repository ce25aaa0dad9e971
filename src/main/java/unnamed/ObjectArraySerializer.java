/*
 * Serializes Object[] values, as a JSON array or, for one element, optionally as the bare element.
 * createContextual builds a property-specific copy that resolves the element serializer, type
 * serializer and unwrap setting. serializeContents uses one of three element loops: a fixed
 * serializer, a per-class serializer with type info, or a per-class serializer without it.
 * Per-class serializers are cached in the mutable lookup field, which is replaced whenever a
 * lookup returns a different instance.
 */
package unnamed;

import java.util.Objects;

/**
 * Serializer for {@code Object[]} values. Uses the fixed element serializer when one
 * is set; otherwise serializers are looked up by each element's runtime class and cached.
 */
public class ObjectArraySerializer
    extends ArraySerializerBase
{
    /**
     * Declared element type, if known.
     */
    public final AnnotatedMember2 elementType;

    /**
     * Serializers found so far, by element class.
     */
    public SerializerLookup lookup;

    /**
     * Element serializer, if known
     */
    public final ValueSerializer elementSerializer;

    /**
     * Type serializer used for the elements, if any.
     */
    public final ExecutionError valueTypeSerializer;

    /**
     * Whether the declared element type may be used to find an element serializer.
     */
    public final boolean unwrapSingle;

    /**
     * The staticTyping argument is stored in unwrapSingle, and the per-class cache starts empty.
     */
    public ObjectArraySerializer(AnnotatedMember2 elemType, boolean staticTyping, ExecutionError vts,
    		ValueSerializer elemSer)
    {
        super(Object[].class);
        elementType = elemType;
        unwrapSingle = staticTyping;
        valueTypeSerializer = vts;
        lookup = SerializerLookup.Empty.EMPTY;
        elementSerializer = elemSer;
    }

    /**
     * Unlike the contextual copy below, this copy keeps src's cache and swaps only the type
     * serializer.
     */
    public ObjectArraySerializer(ObjectArraySerializer src, ExecutionError vts) {
        super(src);
        elementType = src.elementType;
        valueTypeSerializer = vts;
        unwrapSingle = src.unwrapSingle;
        lookup = src.lookup;
        elementSerializer = src.elementSerializer;
    }

    /**
     * Copy-constructor that can be used to create a specialized version, 
     * by {@link #createContextual}.
     */
    public ObjectArraySerializer(ObjectArraySerializer src,
    		BeanProperty property, ExecutionError vts, ValueSerializer elementSerializer,
            Boolean unwrapSingle)
    {
        // The Boolean argument goes to the base class. The field unwrapSingle keeps src's
        // static-typing flag, and the cache starts empty instead of being carried over from src.
        super(src, property, unwrapSingle);
        elementType = src.elementType;
        this.unwrapSingle = src.unwrapSingle;
        valueTypeSerializer = vts;
        lookup = SerializerLookup.Empty.EMPTY;
        
        this.elementSerializer = elementSerializer;
    }

    @Override
    public final ValueSerializer createContextual(SerializerProvider provider,
            BeanProperty property)
    {
        ExecutionError vts = valueTypeSerializer;
        if (vts != null) {
            // The type serializer is bound to the property so type ids reflect that property's
            // settings.
            vts = vts.forProperty(property);
        }
        // a serializer named by the property's annotations takes precedence
        ValueSerializer ser = null;
        if (property != null) {
        	AnnotatedMember m = property.getMember();
        	Introspector intr = provider.config.getAnnotationIntrospector();
        	if (m != null) {
        		Object ob = intr.findSerializer(m);
        	    if (ob != null) {
        	        ser = provider.serializerInstance(m, ob);
        	    }
        	}
        }
    	// Format overrides on the property can set WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED to true or
    	// false; when they give nothing, unwrapSingle stays null and serialize falls back to the
    	// global setting.
    	final FormatValue format = BeanSerializerBase.findFormatOverrides(provider,
                property, arrayType);
        Boolean unwrapSingle = null;
        if (format != null) {
        	unwrapSingle = format.getFeature(Feature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED);
        }

        ValueSerializer elem = elementSerializer;
        // An annotation-named serializer, when found, replaces the existing element serializer as
        // the one made contextual.
        elem = BeanSerializerBase.findContextualValueSerializer(provider, property, ser != null ? ser : elem);
        // Perhaps we can determine the type of array from declared type?
        if (elem == null) {
        	AnnotatedMember2 elementType = this.elementType;
        	// A serializer is looked up from the declared element type only when the static-typing
        	// flag is set and that type is not Object, because Object says nothing about the
        	// runtime elements.
        	if (elementType != null && this.unwrapSingle && !elementType.isJavaLangObject()) {
        		elem = provider.findContentSerializer(elementType, property);
        	}
        }

        // When property, element serializer, type serializer and unwrap setting all match, this
        // instance is reused instead of building an equal copy.
        if (this.property == property && elem == elementSerializer
                && valueTypeSerializer == vts && Objects.equals(unwrapSetting, unwrapSingle)) {
            return this;
        }
        return new ObjectArraySerializer(this, property, vts, elem, unwrapSingle);
    }

    @Override
    public final boolean isEmpty(SerializerProvider prov, Object value){
    	// The value must be an Object[]; any other type fails the cast with ClassCastException.
    	return ((Object[]) value).length == 0;
    }

    @Override
    public final boolean hasSingleElement(Object value) {
        return ((Object[]) value).length == 1;
    }

    @Override
    public final void serialize(Object value, JsonGenerator g, SerializerProvider prov)
    {
        final Object[] valueArray = (Object[]) value;
        final int len = valueArray.length;
        // Only one-element arrays can be unwrapped. With unwrapSetting null the global feature
        // decides; TRUE always unwraps; FALSE always writes the brackets. For example, ["a"] with
        // TRUE writes just "a".
        if (len == 1) {
            Boolean unwrap = unwrapSetting;
            if (unwrap == null) {
            	if (prov.config.isEnabled(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) {
                    serializeContents(valueArray, g, prov);
                    return;
            	}
            } else if (unwrap == Boolean.TRUE) {
                serializeContents(valueArray, g, prov);
                return;
            }
        }

        g.writeStartArray(valueArray);
    	serializeContents(valueArray, g, prov);
        g.writeEndArray();
    }

    @Override
    public final ValueSerializer withResolved(BeanProperty property, Boolean unwrapSingle)
    {
        // Keeps this instance's type and element serializers and changes only the property and the
        // unwrap setting.
        return new ObjectArraySerializer(this, property, valueTypeSerializer, elementSerializer, unwrapSingle);
    }

    @Override
    public final ContainerSerializer withValueTypeSerializer(ExecutionError vts)
    {
        // Built from the plain constructor, so the result has no property, no unwrap setting and
        // an empty cache.
        return new ObjectArraySerializer(elementType, unwrapSingle, vts, elementSerializer);
    }

    @Override
    public final void serializeElements(Object value, JsonGenerator g, SerializerProvider provider)
     {
    	final Object[] value2 = (Object[]) value;
        serializeContents(value2, g, provider);
    }

    public final void serializeContents(Object[] value, JsonGenerator g, SerializerProvider provider)
     {
    	final AnnotatedMember2 elementType = this.elementType;
        final int len = value.length;
        // An empty array writes no elements, so serialize produces just [].
        if ( len != 0) {
            ValueSerializer valueSer = elementSerializer;
            final ExecutionError valueTypeSer = valueTypeSerializer;
            int i = 0;
    		Object elem = null;
    		try {
                // Null elements are written with the provider's null serializer on all three
                // paths, so a null never reaches an element serializer.
                if (valueSer != null) { // static (fixed) serializer set
                	for (int len2 = value.length; i < len2; i++) {
                		elem = value[i];
                		if (elem == null) {
                			provider.defaultSerializeNull(g);
                		} else if (valueTypeSer == null) {
                			valueSer.serialize(elem, g, provider);
                		} else {
                			valueSer.serializeWithType(elem, g, provider, valueTypeSer);
                		}
                	}
                } else if (valueTypeSer != null) {
                	SerializerLookup dynamicSerializers = lookup;
                	for (int len2 = value.length; i < len2; i++) {
                		if ((elem = value[i]) == null) {
                			provider.defaultSerializeNull(g);
                		} else {
                			Class<?> cc = elem.getClass();
                			// A cache hit skips the provider lookup; on a miss the found
                			// serializer is added for this runtime class.
                			valueSer = dynamicSerializers.find(cc);
                			if (valueSer == null) {
                				ValueSerializer found = provider.findValueSerializer(cc, property);
                				SerializerLookup.Result result = new SerializerLookup.Result(found,
                						dynamicSerializers.withSerializer(cc, found));
                				// The field is replaced only when withSerializer returned a new
                				// lookup instance.
                				if (dynamicSerializers != result.lookup) {
                					lookup = result.lookup;
                				}
                				valueSer = result.serializer;
                			}
                			valueSer.serializeWithType(elem, g, provider, valueTypeSer);
                		}
                	}
                } else {
                	SerializerLookup dynamicSerializers = lookup;
                	for (int plen = value.length; i < plen; i++) {
                		if ((elem = value[i]) == null) {
                			provider.defaultSerializeNull(g);
                		} else {
                			Class<?> cc = elem.getClass();
                			valueSer = dynamicSerializers.find(cc);
                			if (valueSer == null) {
                				// One more thing: handling of static typing
                                if (elementType.hasStaticType()) {
                                	// With static typing, the runtime class is combined with the
                                	// declared element type so the serializer matches the more
                                	// specific type.
                                	SerializerLookup.Result result = dynamicSerializers.findAndAdd(provider.constructType(elementType, cc), 
                                			provider, property);
                                    if (dynamicSerializers != result.lookup) {
                                    	lookup = result.lookup;
                                    }
                                    valueSer = result.serializer;
                                } else {
                				ValueSerializer found = provider.findValueSerializer(cc, property);
                				SerializerLookup.Result result = new SerializerLookup.Result(found,
                						dynamicSerializers.withSerializer(cc, found));
                                if (dynamicSerializers != result.lookup) {
                                	lookup = result.lookup;
                                }
                                valueSer = result.serializer;
                			} 
                            } 
                			valueSer.serialize(elem, g, provider);
                		}
                	}
                }
    		} catch( Exception e ){
    			// The failing element and its index i go into the wrapped error, so the report
    			// names the element that failed.
    			BeanSerializerBase.wrapAndThrow(provider, e, elem, i);
    			throw new AssertionError(); // not reached: wrapAndThrow always throws
    		}
        }
    }
}
