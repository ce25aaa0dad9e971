/*
 * Deserializes one value from the parser and assigns it by reflection to a field of a target
 * instance. Each constructor fixes the annotated field, its raw Field and whether nulls are
 * skipped. The rename and with-methods build new copies instead of changing this one. Parsed
 * nulls, and values the deserializer turns into null, are either skipped or replaced through the
 * null provider before the field is set, and assignment failures go to wrapException.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * This concrete sub-class implements property that is used for POJO fields.
 */
public final class FieldProperty extends SettableProperty
{
    /**
     * Annotated item this property represents
     */
    public final AnnotatedField fieldHolder;

    /**
     * Reflected field that values are assigned to.
     */
    public final transient Field field;

    /**
     * Whether null values are skipped instead of being assigned
     */
    public final boolean skipNulls;

    public FieldProperty(BeanContext beanDesc, PropertyName name, TypeDeserializer typeDeser,
            AnnotationSet contextAnnotations, AnnotatedField field)
    {
        super(beanDesc, name, typeDeser, contextAnnotations);
        this.fieldHolder = field;
        this.field = field.rawField;
        // Decided once from the null provider set up by the superclass constructor; later calls
        // only read this flag.
        skipNulls = ValueHelper.skipsNulls(nullProvider);
    }

    /**
     * Constructor used for creating copy with a different deserializer and null provider.
     */
    public FieldProperty(FieldProperty src, ValueDeserializer<?> deser, ValueFunction<?> nva)
    {
        super(src, deser, nva);
        fieldHolder = src.fieldHolder;
        field = src.field;
        // Recomputed because the copy may carry a different null provider than src.
        skipNulls = ValueHelper.skipsNulls(nva);
    }

    public FieldProperty(FieldProperty src, NameTransform newName)
    {
        super(src, newName);
        fieldHolder = src.fieldHolder;
        field = src.field;
        skipNulls = src.skipNulls;
    }

    public FieldProperty(FieldProperty src)
    {
        super(src);
        fieldHolder = src.fieldHolder;
        // may be null
        Field f = fieldHolder.rawField;
        // Refusing a missing field here keeps field non-null for every later set call.
        if (f == null) {
            throw new IllegalArgumentException("Missing field (broken JDK (de)serialization?)");
        }
        field = f;
        skipNulls = src.skipNulls;
    }

    @Override
    public final SettableProperty rename(NameTransform transformer) {
        return new FieldProperty(this, transformer);
    }

    @Override
    public final SettableProperty withValueFunction(ValueFunction<?> tf)
    {
        return new FieldProperty(this, valueDeserializer, tf);
    }

    @Override
    public final SettableProperty withValueDeserializer(ValueDeserializer<?> deser)
    {
        // The same deserializer means nothing changes, so no copy is made.
        if (valueDeserializer == deser) {
            return this;
        }

        // If the null provider was the old deserializer itself, it follows the new one; otherwise
        // the existing provider is kept. For example, when both were D1 and D2 is passed, the copy
        // uses D2 for both.
        final ValueFunction<?> pp = (valueDeserializer == nullProvider) ?
                deser : nullProvider;
        return new FieldProperty(this, deser, pp);
    }

    @Override
    public final AnnotatedMember getMember() {
        return fieldHolder;
    }

    @Override
    public final void deserializeAndSet(Parser p, Context ctxt,
            Object instance)
    {
        // inlined 'deserializeSetAndReturn()'
        Object toSet;

        // An explicit null token never reaches the deserializer: it is either skipped, leaving the
        // field untouched, or replaced by the provider's value.
        if (p.hasToken(JsonToken.VALUE_NULL)) {
            if (skipNulls) {
                return;
            }
            toSet = nullProvider.transform(ctxt);
        } else if (typeDeserializer != null) {
            // With a type deserializer the result is assigned as is, even if null; only the plain
            // path below rechecks for null.
            toSet = valueDeserializer.deserializeWithType(p, ctxt, typeDeserializer);
        } else {
            toSet = valueDeserializer.deserialize(p, ctxt);
            if (toSet == null) {
                if (skipNulls) {
                    return;
                }
                toSet = nullProvider.transform(ctxt);
            }
        }
        try {
            // Any exception from the reflective assignment is handed to wrapException together
            // with the value that failed.
            field.set(instance, toSet);
        } catch (Exception e) {
            wrapException(p, e, toSet);
        }
    }

    @Override
    public final Object deserializeSetAndReturn(Parser p,
            Context ctxt, Object instance)
    {
        Object toSet;

        if (p.hasToken(JsonToken.VALUE_NULL)) {
            if (skipNulls) {
                return instance;
            }
            toSet = nullProvider.transform(ctxt);
        } else if (typeDeserializer != null) {
            toSet = valueDeserializer.deserializeWithType(p, ctxt, typeDeserializer);
        } else {
            toSet = valueDeserializer.deserialize(p, ctxt);
            if (toSet == null) {
                if (skipNulls) {
                    return instance;
                }
                toSet = nullProvider.transform(ctxt);
            }
        }
        try {
            field.set(instance, toSet);
        } catch (Exception e) {
            wrapException(p, e, toSet);
        }
        return instance;
    }

    @Override
    public final void set(Object instance, Object value) {
        // A direct set applies only the skip rule: with skipping off, a null is assigned as is and
        // the null provider is not consulted.
        if (value == null) {
            if (skipNulls) {
                return;
            }
        }
        try {
            field.set(instance, value);
        } catch (Exception e) {
            wrapException(null, e, value);
        }
    }

    @Override
    public final Object setAndReturn(Object instance, Object value) {
        if (value == null) {
            if (skipNulls) {
                return instance;
            }
        }
        try {
            field.set(instance, value);
        } catch (Exception e) {
            wrapException(null, e, value);
        }
        return instance;
    }

    @Override
    public final void fixAccess(Config config) {
        boolean B = config.isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS);
        ReflectionUtil.setAccessible(field, B);
    }
}
