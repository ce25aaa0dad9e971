/*
 * Holds one shared PrimaryHandler and one SecondaryHandler, both created when the class is first
 * loaded.
 */
package unnamed;

public final class Singletons {

    public static final Singletons INSTANCE = new Singletons();

    public static final PrimaryHandler primaryHandler = new PrimaryHandler();

    public static final SecondaryHandler secondaryHandler = new SecondaryHandler();

    private Singletons() {
    }
}
