/*
 * Predicate whose test depends on a kind code fixed at construction.
 */
package unnamed;

import java.util.function.Predicate;

public final class TypePredicate implements Predicate {
    public final int kind;
    public final Object target;

    public TypePredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object value) {
        switch (kind) {
            // Kind 0 checks whether the value, cast to Element, is an instance of the target
            // class; a value of another type throws ClassCastException.
            case 0:
                return ((Class) target).isInstance((Element) value);
            // Kind 1 asks whether the throwable has a cause of the target class.
            case 1:
                return Throwables.hasCause((Class) target, (Throwable) value);
            // Any other kind hands the target as an ErrorRules.Rule and the value as a Throwable
            // to matches.
            default:
                return ((ErrorRules.Rule) null).matches((ErrorRules.Rule) target, (Throwable) value);
        }
    }
}
