/*
 * Non-instantiable holder whose static initializer constructs an UnspecifiedType, then the primary
 * singleton, then the secondary singleton, on first use of the class.
 */
package unnamed;

public class Singletons2 {
    public static final PrimarySingleton primary;
    public static final SecondarySingleton secondary;

    private Singletons2() {
    }

    static {
        new UnspecifiedType();
        primary = new PrimarySingleton();
        secondary = new SecondarySingleton();
    }
}
