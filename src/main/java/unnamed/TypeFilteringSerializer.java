package unnamed;

import java.io.Serializable;

/**
 * Wraps a {@link ValueSerializer} and only delegates to it when the runtime type
 * is unknown or assignable to the target type.
 */
public final class TypeFilteringSerializer extends ValueSerializer
    implements Serializable
{
    public final ValueSerializer _delegate;

    /**
     * Type the runtime type must be assignable to for {@link #_delegate} to be used.
     */
    public final Class<?> _targetType;

    /*
    /**********************************************************************
    /* Construction
    /**********************************************************************
     */

    /**
     * @param t Type the runtime type is checked against
     */
    public TypeFilteringSerializer(ValueSerializer delegate, Class<?> t) {
        // The super call receives the same delegate, so the base class is set up from the wrapped
        // serializer.
        super(delegate);
        _delegate = delegate;
        _targetType = t;
    }

    /*
    /**********************************************************************
    /* Serialization
    /**********************************************************************
     */

    @Override
    public final void serialize(Object bean, JsonWriter g, SerializerProvider prov)
    {
        // A null runtime type counts as a match, so the value is passed through unfiltered.
        Class<?> dynType = prov.runtimeType;
        // isAssignableFrom also accepts subclasses and implementers of the target type, not just
        // the exact class.
        if ((dynType != null) && !_targetType.isAssignableFrom(dynType)) {
            // Runtime type outside the target type: nothing is written
            return;
        }
        _delegate.serialize(bean, g, prov);
    }

    @Override
    public final void acceptFormatVisitor(FormatVisitor v) {
        // Format and schema visiting always go to the delegate whatever the runtime type, so a
        // filtered out value still shows up in the reported shape.
        _delegate.acceptFormatVisitor(v);
    }

    @Override
    public final void acceptSchemaVisitor(FormatVisitor v) {
        _delegate.acceptSchemaVisitor(v);
    }

    @Override
    public final ValueSerializer unwrappingSerializer(StringTransformer tr) {
        // The unwrapped delegate gets wrapped again with the same target type so the filtering
        // stays in place.
        return new TypeFilteringSerializer(_delegate.unwrappingSerializer(tr),
                _targetType);
    }

    @Override
    public final void serializeWithType(Object bean, JsonWriter g, SerializerProvider prov)
    {
        Class<?> dynType = prov.runtimeType;
        // Unlike serialize, which writes nothing, a mismatch here writes a null through the
        // delegate.
        if ((dynType != null) && !_targetType.isAssignableFrom(dynType)) {
            _delegate.serializeNull(g, prov);
        } else {
            _delegate.serializeWithType(bean, g, prov);
        }
    }
}
