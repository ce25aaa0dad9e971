package unnamed;

public final class Singleton {
    /**
     * The private constructor makes this the only instance.
     */
    public static final Singleton instance = new Singleton();

    private Singleton() {
    }
}
