package unnamed;

/**
 * The lock and the lock state (set by the configuration) shared by the filters.
 */
public abstract class BaseFilter {
    public static final Object lock = new Object();
    public static boolean locked;

    public static boolean isLocked() {
        synchronized (lock) {
            return locked;
        }
    }
}
