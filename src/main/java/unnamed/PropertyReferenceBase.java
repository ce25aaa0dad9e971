/*
 * Property reference that reports itself as its own reflected element and forwards delegate
 * lookups to that reflected form. Its constructors pass straight to the superclass, and invoke
 * reads the value through get.
 */
package unnamed;

public abstract class PropertyReferenceBase extends PropertyReferenceSupport implements GettableProperty {

    public PropertyReferenceBase() {
    }

    public PropertyReferenceBase(Object owner) {
        super(owner);
    }

    public PropertyReferenceBase(Object owner, Class ownerType, String name, String signature, int flags) {
        super(owner, ownerType, name, signature, flags);
    }

    /**
     * Dereferencing the factory throws NullPointerException when it is unset, before this is
     * returned.
     */
    @Override
    public ReflectedElement computeReflected() {
        // the factory must be present; the reference serves as its own reflected form
        ReflectionFactoryHolder.factory.getClass();
        return this;
    }

    @Override
    public Object getDelegate() { return ((GettableProperty) getReflected()).getDelegate(); }

    @Override
    public PropertyGetter getGetter() {
        ((GettableProperty) getReflected()).getGetter();
        return null;
    }

    @Override
    public Object invoke() { return get(); }
}
