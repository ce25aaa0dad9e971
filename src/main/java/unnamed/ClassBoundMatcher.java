package unnamed;

/**
 * Matches by concrete matcher class and bound type.
 */
public abstract class ClassBoundMatcher extends TypeMatcher {
    public final Class type;

    public ClassBoundMatcher(Class<?> type) {
        super();
        this.type = type;
    }

    @Override
    public boolean isEquivalent(TypeMatcher matcher) {
        // Both the class and the type are compared by identity, so a subclass matcher is never
        // equivalent.
        return matcher.getClass() == this.getClass() && matcher.getType() == this.type;
    }

    @Override
    public final Class getType() {
        return this.type;
    }

}
