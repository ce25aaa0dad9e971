package unnamed;

/**
 * A worker thread of the application's executor.
 */
public final class PoolThread extends Thread {

    public PoolThread(final Runnable runnable) {
        super(runnable);
    }
}
