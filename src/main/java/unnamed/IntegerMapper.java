/*
 * Casts its input to Integer and passes it to IntegerConverter; any other type throws
 * ClassCastException.
 */
package unnamed;

public final class IntegerMapper implements ResultMapper {
    @Override
    public final Object apply(Object obj) {
        return IntegerConverter.convert((Integer) obj);
    }
}
