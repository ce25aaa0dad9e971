/*
 * Property reference with no bound receiver unless one is passed to the third constructor.
 */
package unnamed;

public class PropertyReferenceAdapter extends PropertyReferenceBase {
    public PropertyReferenceAdapter(KCallableLike callable, String str, String str2) {
        // The last argument is 1 when the callable is not a MutablePropertyMarker and 0 otherwise.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) callable).getJClass(), str, str2, !(callable instanceof MutablePropertyMarker) ? 1 : 0);
    }

    @Override
    public Object get() {
        // get never returns a value, because throw null raises a NullPointerException after
        // getGetter.
        getGetter();
        throw null;
    }

    public PropertyReferenceAdapter(Class cls, String str, String str2, int i) {
        super(CallableReference.NO_RECEIVER, cls, str, str2, i);
    }

    public PropertyReferenceAdapter(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
