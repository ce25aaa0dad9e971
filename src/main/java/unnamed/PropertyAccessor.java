package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PropertyAccessor extends BaseAccessor {

    public final PropertyInfo property;

    public PropertyAccessor(Class<?> type, PropertyInfo property) {
        super(type);
        this.property = property;
    }

    public PropertyAccessor(PropertyDescriptor descriptor, PropertyInfo property) {
        this(descriptor.type, property);
    }

    @Override
    public final boolean isEquivalentTo(Accessor accessor) {
        return (accessor.getClass() == getClass())
                && (((PropertyAccessor) accessor).type == type)
                && (((PropertyAccessor) accessor).property == property);
    }

    @Override
    public final Accessor withType(Class type) {
        if (type == this.type) {
            return this;
        }
        Class<?> base = type;
        return new PropertyAccessor(base, property);
    }

    @Override
    public final Object getValue(Object base) {
        PropertyInfo info = property;
        try {
            Method getter = info.getter;
            if (getter == null) {
                // read the field directly if there's no getter
                Field field = info.field;
                return field.get(base);
            } else {
                return getter.invoke(base, (Object[]) null);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            String msg = "Problem accessing property '" + info.descriptor.name + "': " + e.getMessage();
            throw new IllegalStateException(msg, e);
        }
    }

    @Override
    public final Snapshot createAccessor(Object instance) {
        return instance == null ? null : new Snapshot(getClass(), type, instance);
    }

    @Override
    public final Accessor asAbstract() {
        return this;
    }
}
