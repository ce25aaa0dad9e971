/*
 * Abstract ClassBoundMatcher that adds only a constructor passing the class to its superclass.
 */
package unnamed;

public abstract class TypedClassMatcher extends ClassBoundMatcher {
    public TypedClassMatcher(Class<?> klass) {
        super(klass);
    }
}
