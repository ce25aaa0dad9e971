/*
 * Bean property setter for an object id. While decoding it reads the id value and binds the
 * instance being built to the decoding context's entry for that id. When the descriptor names an
 * id property, it also stores the id on the instance. The with-methods return modified copies that
 * keep the same descriptor.
 */
package unnamed;

public final class ObjectIdValueProperty extends BeanPropertySetter {
    public final ObjectIdDescriptor source;

    /**
     * Takes name, id type and reader from the descriptor and keeps the descriptor for later id
     * lookups.
     */
    public ObjectIdValueProperty(ObjectIdDescriptor other, PropertyInfo owner) {
        super(other.propertyName, other.idType, owner, other.valueReader);
        this.source = other;
    }

    public ObjectIdValueProperty(ObjectIdValueProperty other, PropertyLabel owner) {
        super(other, owner);
        this.source = other.source;
    }

    public ObjectIdValueProperty(ObjectIdValueProperty other, ValueReader valueReader, NullValueSource nullSource) {
        super(other, valueReader, nullSource);
        this.source = other.source;
    }

    @Override

    public final BeanPropertySetter withName(PropertyLabel name) {
        return new ObjectIdValueProperty(this, name);
    }

    @Override

    public final BeanPropertySetter withNullSource(NullValueSource nullSource) {
        return new ObjectIdValueProperty(this, this.valueReader, nullSource);
    }

    @Override

    public final BeanPropertySetter withValueReader(ValueReader newReader) {
        // Returns this when the reader is unchanged; a null source that was the old reader follows
        // the new one, so the two stay in step.
        if (this.valueReader == newReader) {
            return this;
        }
        NullValueSource nullSource = this.nullSource;
        if (nullSource == this.valueReader) {
            nullSource = newReader;
        }
        return new ObjectIdValueProperty(this, newReader, nullSource);
    }

    @Override
    public final MemberInfo getMember() {
        return null;
    }

    @Override
    public final void readAndSet(TokenReader reader, DecodingContext context, Object instance) {
        readSetAndReturn(reader, context, instance);
    }

    @Override
    public final Object readSetAndReturn(TokenReader reader, DecodingContext context, Object instance) {
        // A null value token binds nothing and returns null, not the instance.
        if (reader.hasToken(TokenKind.VALUE_NULL)) {
            return null;
        }

        Object id = this.valueReader.read(reader, context);
        ObjectIdDescriptor descriptor = this.source;
        // The entry is found by id, generator and resolver, and the instance is bound to it before
        // any id property is set.
        ObjectIdEntry entry = context.findObjectId(id, descriptor.generator, descriptor.resolver);
        entry.bindItem(instance);

        // Without an id property, the instance itself is returned unchanged.
        BeanPropertySetter settableBeanProperty = descriptor.idProperty;
        if (settableBeanProperty != null) {
            return settableBeanProperty.setAndReturn(instance, id);
        }
        return instance;
    }

    @Override
    public final void set(Object instance, Object value) {
        setAndReturn(instance, value);
    }

    @Override
    public final Object setAndReturn(Object instance, Object value) {
        Object obj;
        BeanPropertySetter settableBeanProperty = this.source.idProperty;
        // Direct set calls need an id property, whereas readSetAndReturn skips this path when
        // there is none.
        if (settableBeanProperty == null) {
            throw new UnsupportedOperationException("Should not call set() on ObjectIdProperty that has no SettableBeanProperty");
        } else {
            obj = settableBeanProperty.setAndReturn(instance, value);
        }
        return obj;
    }
}
