/*
 * Turns JSON tokens into plain Java values. Objects become LinkedHashMap, arrays become ArrayList
 * or, with USE_JAVA_ARRAY_FOR_JSON_ARRAY, Object[], and scalars become String, Number, Boolean,
 * null or the embedded object. deserialize dispatches on the current token id, and
 * deserializeStructure builds nested objects and arrays without recursion by walking a stack of
 * ParsingContext frames linked through parent. deserializeInto merges new content into an existing
 * Map or Collection and recurses once per nested key. When duplicatesAllowed is set, a repeated
 * key keeps all of its values in a list instead of only the last one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class UntypedObjectDeserializer extends StdDeserializer<Object>
{
    /**
     * Shared zero-length array, returned for an empty JSON array in array mode and passed to
     * toArray, which then allocates an Object[] of the list's size.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Affects only getEmptyValue and whether deserializeInto merges or builds a fresh value.
     */
    public final boolean nullAsFalse;

    public final static UntypedObjectDeserializer INSTANCE = new UntypedObjectDeserializer();

    public UntypedObjectDeserializer()
    {
        this(false);
    }

    public UntypedObjectDeserializer(final boolean nullAsFalse)
    {
        super(Object.class);
        this.nullAsFalse = nullAsFalse;
    }

    @Override
    public final ValueKind getAccessPattern()
    {
        return ValueKind.Untyped;
    }

    @Override
    public final Boolean getEmptyValue(final MappingConfig ctxt)
    {
        if (nullAsFalse) {
            return Boolean.FALSE;
        }
        return null;
    }

    @Override
    public final Object deserialize(final ProviderContext jsonParser, final DeserializationContext deserializationContext)
    {
        Object obj;
        ParsingContext parsingContext;

        switch (jsonParser.F()) {
            case 1: { // JsonTokenId.START_OBJECT
                // The frame is created while the current token is still START_OBJECT, so
                // deserializeStructure reads the first field itself.
                parsingContext = ParsingContext.createDuplicateRootContext(deserializationContext.L(JsonFeature.DUPLICATE_PROPERTIES));
                return deserializeStructure(jsonParser, deserializationContext, parsingContext);
            }
            case 2: { // JsonTokenId.END_OBJECT
                // Sitting on END_OBJECT means an empty object, returned as a small map.
                return new LinkedHashMap(2);
            }
            case 5: { // JsonTokenId.FIELD_NAME
                parsingContext = ParsingContext.createDuplicateRootContext(deserializationContext.L(JsonFeature.DUPLICATE_PROPERTIES));
                // The current token is already a field name, so this loop collects the rest of the
                // object at this level itself. Nested values go to deserializeStructure with a
                // child frame, which is that call's root, so the call returns as soon as the child
                // completes. deserializeInto relies on this case when its target is not a Map.
                for (String propertyName = jsonParser.x(); propertyName != null; // `null` indicates the end of this JSON object
                     propertyName = jsonParser.z0()) {
                    JsonToken token = jsonParser.B0();
                    if (token == null) token = JsonToken.NOT_AVAILABLE;
                    final Object value;
                    switch (token.f) {
                        case 1: { // JsonTokenId.START_OBJECT
                            value = deserializeStructure(jsonParser, deserializationContext, parsingContext.startObjectElement());
                            break;
                        }
                        case 2: { // JsonTokenId.END_OBJECT
                            obj = parsingContext.map;
                            return obj == null ? new LinkedHashMap(2) : obj;
                        }
                        case 3: { // JsonTokenId.START_ARRAY
                            value = deserializeStructure(jsonParser, deserializationContext, parsingContext.startArrayElement());
                            break;
                        }
                        default: { // scalar
                            value = deserializeScalar(jsonParser, deserializationContext, token.f);
                            break;
                        }
                    }
                    // With duplicatesAllowed, putValue keeps repeated keys; otherwise map.put lets
                    // the last value win, so {"a":1,"a":2} gives a=2.
                    if (parsingContext.duplicatesAllowed) {
                        parsingContext.putValue(value, propertyName);
                    } else {
                        LinkedHashMap map = parsingContext.map;
                        if (map == null) {
                            map = new LinkedHashMap();
                            parsingContext.map = (LinkedHashMap) map;
                        }
                        map.put(propertyName, value);
                    }
                }
                obj = parsingContext.map;
                return obj == null ? new LinkedHashMap(2) : obj;
            }
            case 3: { // JsonTokenId.START_ARRAY
                // A new array root frame; the frame's kind, not the token, tells
                // deserializeStructure to read elements.
                return deserializeStructure(jsonParser, deserializationContext,
                        ParsingContext.createRootContext());
            }
            case 6: { // JsonTokenId.VALUE_STRING
                return jsonParser.e0();
            }
            case 7: { // JsonTokenId.VALUE_NUMBER_INT
                if (deserializationContext.H(StdDeserializer.d)) {
                    return StdDeserializer.C(jsonParser, deserializationContext);
                }
                return jsonParser.Y();
            }
            case 8: { // JsonTokenId.VALUE_NUMBER_FLOAT
                return deserializeNumber(jsonParser, deserializationContext);
            }
            case 9: { // JsonTokenId.VALUE_TRUE
                return Boolean.TRUE;
            }
            case 10: { // JsonTokenId.VALUE_FALSE
                return Boolean.FALSE;
            }
            case 11: { // JsonTokenId.VALUE_NULL
                return null;
            }
            case 12: { // JsonTokenId.VALUE_EMBEDDED_OBJECT
                return jsonParser.S();
            }
            default:
                deserializationContext.A(l0(deserializationContext), jsonParser);
                // A never returns normally
                throw null;
        }
    }

    @Override
    public final Object deserializeWithType(final ProviderContext jsonParser,
                                            final DeserializationContext deserializationContext,
                                            final TypeDeserializer typeDeserializer)
    {
        // Only tokens that start or continue a structure go through typeDeserializer; scalars are
        // read by deserializeScalar without it.
        switch (jsonParser.F()) {
            case 1: // JsonTokenId.START_OBJECT
            case 3: // JsonTokenId.START_ARRAY
            case 5: // JsonTokenId.FIELD_NAME
                return typeDeserializer.b(jsonParser, deserializationContext);
        }
        return deserializeScalar(jsonParser, deserializationContext,
                jsonParser.F());
    }

    @Override
    public final Object deserializeInto(final ProviderContext jsonParser,
                                        final DeserializationContext deserializationContext,
                                        final Object out)
    {
        // without merging, always build a fresh value
        if (nullAsFalse) {
            return deserialize(jsonParser, deserializationContext);
        }

        switch (jsonParser.F()) {
            case 5: // JsonTokenId.FIELD_NAME
                // The parser is already inside an object, so its fields are merged below.
                break;

            // Nothing remains to read, so the target stays as it is.
            case 2: // JsonTokenId.END_OBJECT
                return out;
            case 3: { // JsonTokenId.START_ARRAY
                // An empty array leaves out unchanged; otherwise the elements are appended after
                // those already in a Collection target, so [1] merged with [2,3] gives [1,2,3].
                if (jsonParser.B0() != JsonToken.END_ARRAY) { // not empty
                    if (out instanceof Collection) {
                        Collection coll = (Collection) out;
                        do {
                            coll.add(deserialize(jsonParser, deserializationContext));
                        } while (jsonParser.B0() != JsonToken.END_ARRAY);
                        return out;
                    }
                    // The first element is already current; read it, then let the array loop
                    // read the remaining elements up to END_ARRAY.
                    ParsingContext arrayContext = ParsingContext.createRootContext();
                    // out is not a Collection, so it is replaced by a new list (or Object[])
                    // rather than merged.
                    arrayContext.appendArrayValue(deserialize(jsonParser, deserializationContext));
                    return deserializeStructure(jsonParser, deserializationContext, arrayContext);
                }
                return out;
            }
            case 1: { // JsonTokenId.START_OBJECT
                // An empty object leaves out unchanged; otherwise the parser now sits on the first
                // field name, which the Map merge below expects.
                if (jsonParser.B0() == JsonToken.END_OBJECT) { // empty
                    return out;
                }
                break;
            }
            case 4: // JsonTokenId.END_ARRAY
                return out;
            default:
                // Scalars replace the target.
                return deserialize(jsonParser, deserializationContext);
        }
        // Merges field by field. A key whose old value is non-null is merged into that value
        // recursively, while a key with no old value gets a fresh value. Merging
        // {"a":{"y":2},"b":3} into {a={x=1}} updates a to {x=1, y=2} in place and adds b=3.
        if (out instanceof Map) {
            Map map = (Map) out;
            String key = jsonParser.x();
            while (true) {
                jsonParser.B0();
                Object old = map.get(key);
                Object newV = old == null ? deserialize(jsonParser, deserializationContext) :
                        deserializeInto(jsonParser, deserializationContext, old);
                // In-place merges return the same object, so put runs only for new or replaced
                // values.
                if (newV != old) {
                    map.put(key, newV);
                }
                key = jsonParser.z0();
                if (key == null) {
                    break;
                }
            }
            return out;
        }
        // The target is not a Map, so it is replaced; the parser sits on a field name, which
        // deserialize handles through its FIELD_NAME case.
        return deserialize(jsonParser, deserializationContext);
    }

    public final Object deserializeScalar(ProviderContext jsonParser,
                                          DeserializationContext deserializationContext,
                                          int tokenId) {
        switch (tokenId) {
            case 6: // JsonTokenId.VALUE_STRING
                return jsonParser.e0();
            case 7: { // JsonTokenId.VALUE_NUMBER_INT
                // With K(USE_BIG_INTEGER_FOR_INTS) true the value comes from H(), otherwise from
                // Y(); deserialize and deserializeStructure test H(StdDeserializer.d) instead and
                // call StdDeserializer.C.
                if (deserializationContext.K(DeserializationFeature.USE_BIG_INTEGER_FOR_INTS)) {
                    return jsonParser.H();
                }
                return jsonParser.Y();
            }
            case 8: // JsonTokenId.VALUE_NUMBER_FLOAT
                return deserializeNumber(jsonParser, deserializationContext);
            case 9: // JsonTokenId.VALUE_TRUE
                return Boolean.TRUE;
            case 10: // JsonTokenId.VALUE_FALSE
                return Boolean.FALSE;
            case 11: // JsonTokenId.VALUE_NULL
                return null;
            case 12: // JsonTokenId.VALUE_EMBEDDED_OBJECT
                return jsonParser.S();
        }
        // Structural ids 1 to 5 are not scalars and end up here.
        deserializationContext.A(l0(deserializationContext), jsonParser);
        // A never returns normally
        throw null;
    }

    /**
     * Reads a floating-point value as a BigDecimal, a float or a double.
     */
    public final Number deserializeNumber(final ProviderContext jsonParser,
                                          final DeserializationContext deserializationContext)
    {
        // The order of checks matters. A number the parser already types as BIG_DECIMAL stays that
        // way, USE_BIG_DECIMAL_FOR_FLOATS applies only when y0() is false, and after that FLOAT32
        // picks T() while every other type picks R().
        ProviderContext.NumberType t = jsonParser.X();
        if (t == ProviderContext.NumberType.BIG_DECIMAL) {
            return jsonParser.Q();
        }
        if (!jsonParser.y0() && deserializationContext.K(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)) {
            return jsonParser.Q();
        }
        if (t == ProviderContext.NumberType.FLOAT32) {
            return jsonParser.T();
        }
        return jsonParser.R();
    }

    public final Object deserializeStructure(final ProviderContext jsonParser,
                                             final DeserializationContext deserializationContext,
                                             ParsingContext parsingContext)
    {
        // Both flags are read once, so every value in the structure follows the same settings.
        final boolean useObjectIndexing = deserializationContext.H(StdDeserializer.d);
        final boolean mapAsArray = deserializationContext.K(DeserializationFeature.USE_JAVA_ARRAY_FOR_JSON_ARRAY);
        // finishing the context this call started with ends the call
        final ParsingContext rootContext = parsingContext;

        main:
        while (true) {
            // In an object frame, each pass of the main loop reads one field, and a null name
            // means the object is finished.
            if (parsingContext.isObject) {
                final String propertyName = jsonParser.z0();
                if (propertyName != null) {
                    JsonToken nextToken = jsonParser.B0();
                    if (nextToken == null) nextToken = JsonToken.NOT_AVAILABLE;
                    final Object value;

                    switch (nextToken.f) {
                        // For a nested start, the parent keeps the field name as pendingKey and
                        // the child frame becomes current; the child's value is bound to that name
                        // when the child ends.
                        case 1: // JsonTokenId.START_OBJECT
                            parsingContext = parsingContext.startObjectField(propertyName);
                            continue main;
                        case 3: // JsonTokenId.START_ARRAY
                            parsingContext = parsingContext.startArrayField(propertyName);
                            continue main;
                        case 6: // JsonTokenId.VALUE_STRING
                            value = jsonParser.e0();
                            break;
                        case 7: { // JsonTokenId.VALUE_NUMBER_INT
                            value = useObjectIndexing ? StdDeserializer.C(jsonParser, deserializationContext)
                                    : jsonParser.Y();
                            break;
                        }
                        case 8: // JsonTokenId.VALUE_NUMBER_FLOAT
                            value = deserializeNumber(jsonParser, deserializationContext);
                            break;
                        case 9: // JsonTokenId.VALUE_TRUE
                            value = Boolean.TRUE;
                            break;
                        case 10: // JsonTokenId.VALUE_FALSE
                            value = Boolean.FALSE;
                            break;
                        case 11: // JsonTokenId.VALUE_NULL
                            value = null;
                            break;
                        case 12: // JsonTokenId.VALUE_EMBEDDED_OBJECT
                            value = jsonParser.S();
                            break;
                        default:
                            deserializationContext.A(l0(deserializationContext), jsonParser);
                            // A never returns normally
                            throw null;
                    }

                    if (parsingContext.duplicatesAllowed) {
                        parsingContext.putValue(value, propertyName);
                    } else {
                        LinkedHashMap map = parsingContext.map;
                        if (map == null) {
                            map = new LinkedHashMap<>();
                            parsingContext.map = (LinkedHashMap) map;
                        }
                        map.put(propertyName, value);
                    }
                    continue main;
                }

                // An object with no fields still has a null map, so an empty one is made here.
                if (parsingContext == rootContext) {
                    LinkedHashMap map = parsingContext.map;
                    return map == null ? new LinkedHashMap(2) : map;
                }

                // A finished nested object is popped, and its map goes to the parent's pending
                // field or onto an array parent's list. Trace for {"a":[1,{"b":2}]}: root R sets
                // pendingKey a and pushes array A; A appends 1 and pushes object O; O stores b=2,
                // ends and is appended to A; A ends and is bound to a in R; R ends and returns
                // {a=[1, {b=2}]}.
                final LinkedHashMap map = (parsingContext.map == null) ? new LinkedHashMap() : parsingContext.map;
                parsingContext.map = null;
                parsingContext = parsingContext.parent;
                if (parsingContext.isObject) {
                    parsingContext.bindPendingField(map);
                    continue main;
                }
                parsingContext.appendArrayValue(map);
                continue main;

            } else { // is Array

                // In an array frame, scalars are appended and the inner loop keeps reading; only a
                // nested start or END_ARRAY leaves it.
                while (true) {
                    JsonToken nextToken = jsonParser.B0();
                    if (nextToken == null) nextToken = JsonToken.NOT_AVAILABLE;
                    final Object value;

                    switch (nextToken.f) {
                        case 1: // JsonTokenId.START_OBJECT
                            parsingContext = parsingContext.startObjectElement();
                            continue main;
                        case 3: // JsonTokenId.START_ARRAY
                            parsingContext = parsingContext.startArrayElement();
                            continue main;
                        case 6: // JsonTokenId.VALUE_STRING
                            value = jsonParser.e0();
                            break;
                        case 7: { // JsonTokenId.VALUE_NUMBER_INT
                            value = useObjectIndexing ? StdDeserializer.C(jsonParser, deserializationContext)
                                    : jsonParser.Y();
                            break;
                        }
                        case 8: // JsonTokenId.VALUE_NUMBER_FLOAT
                            value = deserializeNumber(jsonParser, deserializationContext);
                            break;
                        case 9: // JsonTokenId.VALUE_TRUE
                            value = Boolean.TRUE;
                            break;
                        case 10: // JsonTokenId.VALUE_FALSE
                            value = Boolean.FALSE;
                            break;
                        case 11: // JsonTokenId.VALUE_NULL
                            value = null;
                            break;
                        case 12: // JsonTokenId.VALUE_EMBEDDED_OBJECT
                            value = jsonParser.S();
                            break;
                        case 4: { // JsonTokenId.END_ARRAY

                            // The root array returns its list, or an Object[] in array mode; an
                            // empty array gives the shared EMPTY_ARRAY or a new small list.
                            if (parsingContext == rootContext) {
                                final ArrayList list = parsingContext.list;
                                if (list == null) {
                                    Object returnVal = mapAsArray
                                            ? EMPTY_ARRAY
                                            : new ArrayList(2);
                                    return returnVal;
                                }
                                return mapAsArray ? list.toArray(EMPTY_ARRAY)
                                        : list;
                            }

                            // A finished nested array is converted the same way and handed to its
                            // parent just like a finished object.
                            final ArrayList list = parsingContext.list;
                            final Object completedValue;
                            if (list == null) {
                                completedValue = mapAsArray
                                        ? EMPTY_ARRAY
                                        : new ArrayList(2);
                            } else {
                                completedValue = mapAsArray ? list.toArray(EMPTY_ARRAY) : list;
                                parsingContext.list = null;
                            }
                            parsingContext = parsingContext.parent;

                            if (parsingContext.isObject) {
                                parsingContext.bindPendingField(completedValue);
                                continue main;
                            }
                            parsingContext.appendArrayValue(completedValue);
                            continue main;
                        }
                        default:
                            deserializationContext.A(l0(deserializationContext), jsonParser);
                            // A never returns normally
                            throw null;
                    }


                    parsingContext.appendArrayValue(value);
                }
            }
        }
    }

    /**
     * One frame of the explicit stack that deserializeStructure walks. Object frames collect into
     * map and array frames into list, and each container is created on the first value, so an
     * empty structure leaves it null. A frame that starts a nested value under a field keeps that
     * name in pendingKey until bindPendingField stores the finished child. isObject and
     * duplicatesAllowed are fixed when the frame is created.
     */
    public static final class ParsingContext
    {
        public String pendingKey;
        public LinkedHashMap map;
        public ArrayList list;
        public final ParsingContext parent;
        public final boolean isObject;
        public final boolean duplicatesAllowed;

        /**
         * Array frame, which never collects duplicates.
         */
        private ParsingContext(final ParsingContext parent)
        {
            super();
            this.parent = parent;
            this.isObject = false;
            this.duplicatesAllowed = false;
        }

        private ParsingContext(final ParsingContext parent, final boolean isObject, final boolean duplicatesAllowed)
        {
            super();
            this.parent = parent;
            this.isObject = isObject;
            this.duplicatesAllowed = duplicatesAllowed;
        }

        public static ParsingContext createRootContext()
        {
            return new ParsingContext((ParsingContext) null);
        }

        /**
         * Root object frame; the argument alone decides duplicatesAllowed.
         */
        public static ParsingContext createDuplicateRootContext(final boolean duplicates)
        {
            return new ParsingContext(null, true, duplicates);
        }

        /**
         * Putting a=1, a=2 and a=3 gives a=1, then [1, 2], then [1, 2, 3]. Because map.put has
         * already replaced the old value, a list found there is put back after the new value is
         * added to it. An earlier null is simply replaced, and an earlier value that is already a
         * List, such as a JSON array, receives the new value.
         */
        public final void putValue(final Object value, final String key)
        {
            LinkedHashMap map = this.map;
            if (map == null) {
                map = new LinkedHashMap();
                this.map = map;
                map.put(key, value);
                return;
            }
            Object existingValue = map.put(key, value);
            if (existingValue != null) {
                // repeated key: collect all its values in a list
                if (existingValue instanceof List) {
                    ((List) existingValue).add(value);
                    this.map.put(key, existingValue);
                    return;
                }
                final List addToValues = new ArrayList();
                addToValues.add(existingValue);
                addToValues.add(value);
                this.map.put(key, addToValues);
            }
        }

        public final void appendArrayValue(final Object value)
        {
            ArrayList list = this.list;
            if (list == null) {
                list = new ArrayList();
                this.list = list;
            }
            list.add(value);
        }

        public final ParsingContext startArrayElement()
        {
            return new ParsingContext(this);
        }

        /**
         * Field children record their key in this frame; element children do not, since their
         * parent is an array.
         */
        public final ParsingContext startArrayField(final String key)
        {
            this.pendingKey = key;
            return new ParsingContext(this);
        }

        /**
         * Object children inherit duplicatesAllowed from this frame.
         */
        public final ParsingContext startObjectElement()
        {
            return new ParsingContext(this, true, this.duplicatesAllowed);
        }

        public final ParsingContext startObjectField(final String key)
        {
            this.pendingKey = key;
            return new ParsingContext(this, true, this.duplicatesAllowed);
        }

        public final void bindPendingField(final Object value)
        {
            final String pendingKey = this.pendingKey;
            // Throws NullPointerException when no field child was started; because the key is
            // cleared, a second bind without a new field start fails here.
            Objects.requireNonNull(pendingKey);
            this.pendingKey = null;
            // Same duplicate rule as the top-level loops: putValue when duplicates are allowed,
            // otherwise the last value wins.
            if (duplicatesAllowed) {
                putValue(value, pendingKey);
            } else {
                LinkedHashMap map = this.map;
                if (map == null) {
                    map = new LinkedHashMap<>();
                    this.map = map;
                }
                map.put(pendingKey, value);
            }
        }
    }
}
