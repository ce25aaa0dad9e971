/*
 * Serializes a single property whose value comes from getPropertyValue(prov), and uses the bean
 * argument only to check whether that value is the bean itself. The constructors turn the
 * IncludeType held in FormatOverrides.b into two settings, suppressNulls and suppressableValue,
 * and pass them with the rest to BasePropertyWriter. serializeAsField writes a named entry and may
 * skip the property entirely. serialize writes a bare value and, where serializeAsField would
 * skip, calls jsonOut.N() or m(jsonOut, prov) instead. Both pick a serializer and apply
 * suppression the same way, so a change to one usually belongs in the other.
 */
package unnamed;

import java.io.Serializable;

/**
 * Property writer whose value comes from getPropertyValue rather than from the bean being written.
 */
public abstract class BeanPropertyWriter extends BasePropertyWriter
    implements Serializable
{
    public BeanPropertyWriter(final ra bpw,
                              final q6 name,
                              final AnnotatedMember2 member)
    {
        // Goes through the seven-argument constructor with no serializers, so the suppressable
        // views end up null and the inclusion settings come from bpw.g().
        this(bpw, name, member, null, null, null, bpw.g());
    }

    public BeanPropertyWriter()
    {
    }

    public BeanPropertyWriter(final ra bpw,
                              final q6 propDef,
                              final AnnotatedMember2 member,
                              final ValueSerializer baseSerializer,
                              final ExecutionError typeSer,
                              final AnnotatedMember2 contextualType,
                              final FormatOverrides includeInSerialization,
                              final Class<?>[] suppressableViews)
    {
        super(bpw, bpw.o(), propDef, member,
                baseSerializer, typeSer, contextualType,
                suppressNulls(includeInSerialization), suppressableValue(includeInSerialization), suppressableViews);
    }

    @Deprecated
    public BeanPropertyWriter(final ra bpw,
                              final q6 propDef,
                              final AnnotatedMember2 member,
                              final ValueSerializer baseSerializer,
                              final ExecutionError typeSer,
                              final AnnotatedMember2 contextualType,
                              final FormatOverrides includeInSerialization)
    {
        this(bpw, propDef, member,
                baseSerializer, typeSer, contextualType,
            includeInSerialization, (Class<?>[]) null);
    }

    public BeanPropertyWriter(final BeanPropertyWriter base)
    {
        super(base);
    }

    public BeanPropertyWriter(final BeanPropertyWriter base, final TypeName newName)
    {
        super(base, newName);
    }

    /**
     * True for every inclusion mode except ALWAYS and USE_DEFAULTS, so NON_NULL and all other
     * modes suppress nulls; missing overrides mean no suppression.
     */
    private static boolean suppressNulls(final FormatOverrides ee)
    {
        if (ee == null) {
            return false;
        }
        final IncludeType mode = ee.b;
        return (mode != IncludeType.ALWAYS) && (mode != IncludeType.USE_DEFAULTS);
    }

    /**
     * ALWAYS, NON_NULL and USE_DEFAULTS give null, which switches off the value check in both
     * serialize methods; any other mode gives BasePropertyWriter.z, which those methods compare by
     * identity and then ask ser.d instead of using equals.
     */
    private static Object suppressableValue(final FormatOverrides ee)
    {
        if (ee == null) {
            return Boolean.FALSE;
        }
        final IncludeType mode = ee.b;
        if (mode == IncludeType.ALWAYS || mode == IncludeType.NON_NULL || mode == IncludeType.USE_DEFAULTS) {
            // inclusion mode does not imply suppression of any values
            return null;
        }
        // otherwise suppress empty values
        return BasePropertyWriter.z;
    }

    /**
     * Returns the value to write for this property.
     */
    public abstract Object getPropertyValue(final SerializerProvider prov);

    public abstract BeanPropertyWriter copy();

    @Override
    public final void serializeAsField(final Object bean, final JsonGenerator jsonOut,
                                       final SerializerProvider prov)
    {
        final Object value = getPropertyValue(prov);
        final q61 name = d;

        // Null handling is bit different, check that first
        if (value == null) {
            // A null value is either written through s under the property name or, when s is null,
            // leaves nothing at all behind, not even the name.
            if (s != null) {
                jsonOut.L(name);
                s.g(null, jsonOut, prov);
            }
            return;
        }
        // Serializer choice: the fixed r if set, else a lookup in u by the value's runtime class,
        // else g, which receives the same lookup and class.
        ValueSerializer ser = r;
        if (ser == null) {
            final Class<?> cls = value.getClass();
            final SerializerLookup lookup = u;
            ser = lookup.c(cls);
            if (ser == null) {
                ser = g(lookup, cls, prov);
            }
        }

        // A null w disables value suppression; identity with z leaves the decision to ser.d(prov,
        // value); any other w skips values equal to it, so with w = Integer 0 a value of 0 is
        // skipped.
        if (w != null) {
            if (BasePropertyWriter.z == w) {
                if (ser.d(prov, value)) {
                    return;
                }
            } else if (w.equals(value)) {
                return;
            }
        }

        // When the value is the bean itself, h is consulted first; a true result ends the call
        // before the name is written.
        if (value == bean) {
            if (h(jsonOut, prov, ser)) {
                return;
            }
        }

        // The name is written only after every skip check has passed, so a skipped property never
        // leaves a dangling field name.
        jsonOut.L(name);
        final ExecutionError typeSer = t;
        if (typeSer == null) {
            ser.g(value, jsonOut, prov);
        } else {
            ser.h(value, jsonOut, prov, typeSer);
        }
    }

    @Override
    public final void serialize(final Object bean, final JsonGenerator jsonOut, final SerializerProvider prov)
    {
        final Object value = getPropertyValue(prov);
        // Null handling is bit different, check that first
        if (value == null) {
            // Unlike serializeAsField, a null value always produces output here: through s when
            // set, otherwise through jsonOut.N().
            ValueSerializer nullSer = s;
            if (nullSer != null) {
                nullSer.g(null, jsonOut, prov);
            } else { // can NOT suppress entries in tabular output
                jsonOut.N();
            }
            return;
        }
        ValueSerializer ser = r;
        if (ser == null) {
            final Class<?> cls = value.getClass();
            final SerializerLookup lookup = u;
            ser = lookup.c(cls);
            if (ser == null) {
                ser = g(lookup, cls, prov);
            }
        }
        // Same checks as serializeAsField, but a suppressed value is replaced by m(jsonOut, prov)
        // rather than left out.
        if (w != null) {
            if (BasePropertyWriter.z == w) {
                if (ser.d(prov, value)) {
                    m(jsonOut, prov);
                    return;
                }
            } else if (w.equals(value)) {
                m(jsonOut, prov);
                return;
            }
        }
        if (value == bean) {
            if (h(jsonOut, prov, ser)) {
                return;
            }
        }
        final ExecutionError typeSer = t;

        if (typeSer == null) {
            ser.g(value, jsonOut, prov);
        } else {
            ser.h(value, jsonOut, prov, typeSer);
        }
    }
}
