/*
 * Function from a ValueSource to an object, where evaluate simply delegates to apply.
 */
package unnamed;

public interface ValueFunction {
    Object apply(ValueSource source);

    default Object evaluate(ValueSource source) {
        return apply(source);
    }
}
