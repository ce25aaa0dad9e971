/*
 * Turns a JSON array into a Java array whose runtime type matches the element class, reading each
 * element with the element deserializer, through a type deserializer when one is set.
 * createContextual resolves the element deserializer, null handling and single-value unwrapping,
 * and returns a copy only when one of these changed. Both deserialize methods gather elements into
 * chunked buffers from the context's ArrayBuilders and hand the builder back at the end. Input
 * that is not an array goes through deserializeFromNonArray, which either wraps one value into a
 * one-element array or reads a string.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;

/**
 * Deserializer for arrays of Object type; arrays which can not be declared
 * to contain primitive types.
 */
public class ObjectArrayDeserializer extends ContainerDeserializerBase
    
    implements ContextualDeserializer
{
    public final JsonDeserializer elementDeserializer;
    public final TypeDeserializer elementTypeDeserializer;
    
    /**
     * Element class; needed for some operations
     */
    public final Class elementClass;
    /**
     * True when the element class is Object, which lets the result be built as a plain Object[]
     * instead of a reflectively created typed array.
     */
    public final boolean untyped;
    
    /**
     * We will retain reference to the empty array instance,
     * to reduce need for constructing new instances.
     */
    public final Object[] emptyArray;
    
    /**
     * @param arrType Actual array type
     */
    public ObjectArrayDeserializer(AnnotatedMember2 arrType,
            JsonDeserializer elemDeser, TypeDeserializer elemTypeDeser)
    {
        super(arrType, null, null);
        ArrayType arrayType = (ArrayType) arrType;
        elementClass = arrayType.elementType.rawClass;
        untyped = (elementClass == Object.class);
        elementDeserializer = elemDeser;
        elementTypeDeserializer = elemTypeDeser;
        // Taken from the array type, so the empty value has the right element type and one
        // instance is shared by every call to getEmptyValue.
        emptyArray = (Object[]) arrayType.emptyArray;
    }

    /**
     * Creates a contextual copy of the given instance with new element handling.
     */
    public ObjectArrayDeserializer(ObjectArrayDeserializer base, JsonDeserializer elemDeser,
            TypeDeserializer elemTypeDeser, ValueFunction nuller, Boolean unwrapSingle)
    {
        // Element class, untyped flag and empty array come from base; only element handling, the
        // null provider and the unwrap setting can differ.
        super(base, nuller, unwrapSingle);
        elementClass = base.elementClass;
        untyped = base.untyped;
        emptyArray = base.emptyArray;
        elementDeserializer = elemDeser;
        elementTypeDeserializer = elemTypeDeser;
    }
    
    /*
    /**********************************************************
    /* Resolution
    /**********************************************************
     */
    
    @Override
    public final JsonDeserializer createContextual(DeserializationContext ctxt,
            BeanProperty property)
    {
        // May need to wrap singular values
        Boolean unwrapSingle = DeserializerUtil.findFormatFeature(ctxt, property, annotated.rawClass,
                FormatFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY
                );
        
        // May need contextual deserializer
        JsonDeserializer deser = elementDeserializer;
        // A converting content deserializer found for the property takes the place of the
        // configured one before it is contextualized.
        deser = DeserializerUtil.findConvertingContentDeserializer(ctxt, property, deser);
        // One more thing: contextualize deserializer?

        AnnotatedMember2 valueType = annotated.getContentType();
        // An unresolved deserializer is looked up for the content type, while an existing one is
        // contextualized again for this property.
        if (deser == null) { // not yet resolved
            deser = ctxt.findContextualValueDeserializer(valueType, property);
        } else { // grr, need to do dance...
            deser = ctxt.handleSecondaryContextualization(deser, property, valueType);
        }

        // Also, content-specific type (de)serializers
        TypeDeserializer elementTypeDeser = elementTypeDeserializer;
        // A null type deserializer means elements are read without type information and stays null
        // here.
        if (elementTypeDeser != null) {
            elementTypeDeser = elementTypeDeser.forProperty(property);
        }
        ValueFunction nuller = DeserializerUtil.findValueNullProvider(ctxt, property, deser);
        // nothing changed: keep this instance
        if (Objects.equals(unwrapSingle, this.unwrapSingle)
                && (nuller == this.nullValueProvider)
                && (deser == elementDeserializer)
                && (elementTypeDeser == elementTypeDeserializer)
                ) {
            // Returning this when all four settings match avoids a new instance; Objects.equals is
            // used because unwrapSingle may be null.
            return this;
        }
        return new ObjectArrayDeserializer(this, deser, elementTypeDeser, nuller, unwrapSingle);
    }

    /*
    /**********************************************************
    /* Deserializer implementation
    /**********************************************************
      */

    @Override
    public final Object deserialize(ProviderContext parser, DeserializationContext ctxt)
    {
        // Ok: must point to START_ARRAY
        if (!parser.isStartArray()) {
            // Anything other than an array start is either wrapped into a one-element array or
            // read from a string.
            return deserializeFromNonArray(parser, ctxt);
        }
        ArrayBuilders builders = ctxt.getArrayBuilders();
        // Elements go into the builder's current chunk; bufferPointer counts slots used in that
        // chunk only, not in the whole array.
        Object[] buffer = builders.getInitialBuffer();
        int bufferPointer = 0;
        Class cl;
        JsonDeserializer deser = elementDeserializer;
        Object value;

        cl = elementClass;
        try {
            while (true) {
                // Ok: no need to convert Strings, but must recognize nulls
                JsonToken t = parser.nextToken();
                if (t == JsonToken.END_ARRAY) {
                    break;
                }
                if (t == JsonToken.VALUE_NULL) {
                    // Skipped nulls take no slot, so [1,null,2] yields two elements.
                    if (skipNullValues) {
                        continue;
                    }
                    // Otherwise the null provider decides what is stored for a JSON null.
                    value = nullValueProvider.transform(ctxt);
                } else {
                    value = (elementTypeDeserializer == null)
                                   ? deser.deserialize(parser, ctxt)
                                   : deser.deserializeWithType(parser, ctxt, elementTypeDeserializer);
                }
                // A full chunk is passed to resizeArray, which returns a fresh one, and the
                // pointer restarts at 0; the total is counted as bufferedCount plus the pointer,
                // so a 10-slot chunk and 13 elements end with a pointer of 3 and a total of 13.
                if (bufferPointer >= buffer.length) {
                    buffer = builders.resizeArray(buffer);
                    bufferPointer = 0;
                }
                buffer[bufferPointer++] = value;
            }
        } catch (Exception e) {
            // The failure is wrapped together with the partial buffer and the count of elements
            // read before it.
            throw MappingException.wrapAndThrow(e, buffer, builders.bufferedCount + bufferPointer);
        }
        Object[] result;

        // For Object elements the chunks are copied into an Object[] of exact size and then
        // released; typed arrays come from trimArray with the element class.
        if (untyped) {
            int totalSize = builders.bufferedCount + bufferPointer;
            result = new Object[totalSize];
            builders.copyInto(result, buffer, totalSize, bufferPointer);
            builders.release();
        } else {
            result = builders.trimArray(buffer, bufferPointer, cl);
        }
        // The builder goes back to the context only after the result is complete, since its chunks
        // are read until then.
        ctxt.returnArrayBuilder(builders);
        return result;
    }

    @Override
    public final Object deserialize(ProviderContext parser,
        DeserializationContext ctxt, Object intoValue)
    {
        // Ok: must point to START_ARRAY
        if (!parser.isStartArray()) {
            // Non-array input is converted as in the plain deserialize method and appended after
            // the existing elements: with intoValue of length 2 and a one-element result, the new
            // array has length 3 and the new value sits at index 2.
            Object[] arr = (Object[]) deserializeFromNonArray(parser, ctxt);
            if (arr == null) {
                // A null conversion result leaves the target array as it was.
                return intoValue;
            }
            int offset = ((Object[])intoValue).length;
            Object[] result = Arrays.copyOf((Object[]) intoValue, offset + arr.length);
            System.arraycopy(arr, 0, result, offset, arr.length);
            return result;
        }
        Object[] result = (Object[]) intoValue;
        ArrayBuilders builders = ctxt.getArrayBuilders();
        // Existing elements are placed in the buffer first and insertAt starts after them, so
        // parsed elements follow the current contents.
        int insertAt = result.length;
        Object[] buffer = builders.appendToBuffer(result, insertAt);
        Class cl;
        JsonDeserializer deser = elementDeserializer;
        Object value;

        cl = elementClass;
        try {
            while (true) {
                // Ok: no need to convert Strings, but must recognize nulls
                JsonToken token = parser.nextToken();
                if (token == JsonToken.END_ARRAY) {
                    break;
                }
                if (token == JsonToken.VALUE_NULL) {
                    if (skipNullValues) {
                        continue;
                    }
                    value = nullValueProvider.transform(ctxt);
                } else {
                    value = (elementTypeDeserializer == null)
                                   ? deser.deserialize(parser, ctxt)
                                   : deser.deserializeWithType(parser, ctxt, elementTypeDeserializer);
                }
                if (insertAt >= buffer.length) {
                    buffer = builders.resizeArray(buffer);
                    // Same chunking as in the plain deserialize method: insertAt restarts at 0 in
                    // each new chunk.
                    insertAt = 0;
                }
                buffer[insertAt++] = value;
            }
        } catch (Exception e) {
            throw MappingException.wrapAndThrow(e, buffer, builders.bufferedCount + insertAt);
        }
        if (untyped) {
            int totalSize = builders.bufferedCount + insertAt;
            result = new Object[totalSize];
            builders.copyInto(result, buffer, totalSize, insertAt);
            builders.release();
        } else {
            result = builders.trimArray(buffer, insertAt, cl);
        }
        ctxt.returnArrayBuilder(builders);
        return result;
    }
    
    /*
    /**********************************************************
    /* Concrete deserialization methods
    /**********************************************************
      */
    
    @Override
    public final Object deserializeWithType(ProviderContext parser,
        DeserializationContext ctxt, TypeDeserializer typeDeser)
        // In future could check current token... for now this should be enough:
    {
        // Type information wraps the whole array, so the type deserializer reads it and its result
        // is cast to Object[].
        return (Object[]) typeDeser.deserializeTypedFromArray(parser, ctxt);
    }

    @Override
    public final NullabilityKind getEmptyAccessPattern() {
        // CONSTANT because getEmptyValue returns the same shared emptyArray instance on every
        // call.
        return NullabilityKind.CONSTANT;
    }

    @Override
    public final Object getEmptyValue(DeserializationContext ctxt) {
        return emptyArray;
    }

    /**
     * Cachable only while neither an element deserializer nor a type deserializer is set, as
     * happens before contextualization.
     */
    @Override
    public final boolean isCachable() { return (elementDeserializer == null) && (elementTypeDeserializer == null); }

    @Override
    public final JsonDeserializer getContentDeserializer() {
        return elementDeserializer;
    }

    @Override
    public final ValueKind logicalType() { return ValueKind.Array; }

    /*
    /**********************************************************
    /* Internal methods
    /**********************************************************
     */
    
    public final Object deserializeFromNonArray(ProviderContext parser, DeserializationContext ctxt)
    {
        Class elementClass = this.elementClass;

        // Unless single values may be wrapped, only a String is accepted here
        // (for Byte[] as base64-encoded binary)
        Boolean unwrapSingle = this.unwrapSingle;
        // Wrapping is allowed when unwrapSingle is TRUE, or when it is null and
        // ACCEPT_SINGLE_VALUE_AS_ARRAY is enabled; FALSE, or null with the feature off, leaves
        // only the string path below.
        if (unwrapSingle != Boolean.TRUE && ((unwrapSingle != null) || !ctxt.isEnabled(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY))) {
            if (!parser.hasToken(JsonToken.VALUE_STRING)) {
                // reports the unexpected token and does not return normally
                ctxt.handleUnexpectedToken(annotated, parser);
                throw null;
            }
            // For Byte elements the string is decoded as base64 with the configured variant and
            // each decoded byte is boxed, giving a Byte[] of the decoded length.
            if (elementClass == Byte.class) {
                byte[] b = parser.getBinaryValue(ctxt.config.baseSettings.base64Variant);
                Byte[] result = new Byte[b.length];
                for (int i = 0, len = b.length; i < len; ++i) {
                    result[i] = Byte.valueOf(b[i]);
                }
                return result;
            }
    
            // Every other element type is built from the string by deserializeFromString.
            return deserializeFromString(parser, ctxt);
        }
        
        // Wrap the single value into a one-element array
        Object value;

        if (parser.hasToken(JsonToken.VALUE_NULL)) {
            if (skipNullValues) {
                // A skipped null gives the shared empty array instead of a one-element array.
                return emptyArray;
            }
            value = nullValueProvider.transform(ctxt);
        } else {
            if (parser.hasToken(JsonToken.VALUE_STRING)) {
                // Empty or blank Strings may be coerced according to configuration
                String str = parser.getText();
                if (str.isEmpty()) {
                    // An empty string is checked against the coercion setting for empty strings;
                    // any action other than Fail returns the coerced result instead of a wrapped
                    // element.
                    final ConversionMode act = ctxt.findCoercionAction(ValueKind.Array,
                            valueClass, ValueType.EmptyString);
                    if (act != ConversionMode.Fail) {
                        return (Object[]) coerceFromBlank(ctxt, act, valueClass);
                    }
                } else if (DeserializerUtil.isBlank(str)) {
                    // A blank, non-empty string uses the blank-string setting with Fail as
                    // default, so without configuration it falls through to the element
                    // deserializer.
                    ConversionMode act = ctxt.findCoercionFromBlankString(ValueKind.Array,
                            valueClass, ConversionMode.Fail);
                    if (act != ConversionMode.Fail) {
                        return (Object[]) coerceFromBlank(ctxt, act, valueClass);
                    }
                }
            }
    
            Object result;	
            if (elementTypeDeserializer == null) {
    			result = elementDeserializer.deserialize(parser, ctxt);
    		} else {	
    			result = elementDeserializer.deserializeWithType(parser, ctxt, elementTypeDeserializer);
    		}
            value = result;
        }
        
        // A typed array is created reflectively, so String elements give a String[] rather than an
        // Object[].
        Object[] result = untyped ? new Object[1] : (Object[]) Array.newInstance(elementClass, 1);
        result[0] = value;
        return result;
    }
}
