/*
 * Carries a single immutable name set at construction.
 */
package unnamed;

public class NamedValue {

    public final String name;

    public NamedValue(String name0) {
        name = name0;
    }
}
