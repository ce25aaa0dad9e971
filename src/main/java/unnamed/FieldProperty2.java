/*
 * Property reference whose three constructors forward to PropertyReferenceBase, using no receiver
 * unless one is passed. The owner-based form takes its class from KPropertyImpl and sets flags to
 * 1 unless the owner is a MutablePropertyMarker.
 */
package unnamed;

public class FieldProperty2 extends PropertyReferenceBase {
    public FieldProperty2(int arity, KCallableLike owner, String name, String signature) {
        super(arity, CallableReference.NO_RECEIVER, ((KPropertyImpl) owner).getJavaClass(), name, signature, !(owner instanceof MutablePropertyMarker) ? 1 : 0);
    }

    public FieldProperty2(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, CallableReference.NO_RECEIVER, ownerClass, name, signature, flags);
    }

    public FieldProperty2(int arity, Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(arity, receiver, ownerClass, name, signature, flags);
    }
}
