/*
 * Property reference built on AbstractBeanProperty; it has no bound receiver unless one is passed
 * in, and its get() does not return a value.
 */
package unnamed;

public class PropertyReference extends AbstractBeanProperty {
    public PropertyReference(KCallableLike key, final String target, String sign) {
        // The owner class comes from casting key to KPropertyImpl. The flag is 1 when key is not a
        // MutablePropertyMarker, and 0 otherwise.
        super(CallableReference.NO_RECEIVER, ((KPropertyImpl) key).getOwnerClass(), target, sign, !(key instanceof MutablePropertyMarker) ? 1 : 0);
    }

    @Override
    public Object get(final Object target) {
        getGetter();
        // Reading through this reference is not supported
        throw null;
    }

    public PropertyReference(Class clazz, final String target, final String sign, final int flags) {
        super(CallableReference.NO_RECEIVER, clazz, target, sign, flags);
    }

    public PropertyReference(Object obj, Class clazz, final String target, final String sign, final int flags) {
        super(obj, clazz, target, sign, flags);
    }
}
