/*
 * Property reference adapter whose constructors pass a receiver, owner class, name, signature and
 * flags to PropertyReferenceBase. The forms without a receiver default it to
 * CallableRef.NO_RECEIVER; the KCallableLike form takes the owner class from the container, which
 * must be a JavaClassContainer or the cast throws.
 */
package unnamed;

public class PropertyReferenceAdapter2 extends PropertyReferenceBase
{
    @Override
    public Object get(Object receiver)
    {
        getGetter();
        throw null;
    }

    public PropertyReferenceAdapter2(Class ownerClass, String name, String signature, int flags)
    {

        super(CallableRef.NO_RECEIVER, ownerClass, name, signature, flags);
    }

    public PropertyReferenceAdapter2(Object receiver, Class ownerClass, String name, String signature, int flags)
    {

        super(receiver, ownerClass, name, signature, flags);
    }

    public PropertyReferenceAdapter2(KCallableLike owner, String name, String signature)
    {
        // flags are 1 unless the owner is a MutablePropertyMarker
        super(CallableRef.NO_RECEIVER, ((JavaClassContainer) owner).getJavaClass(), name, signature, !(owner instanceof MutablePropertyMarker) ? 1 : 0);
    }
}
