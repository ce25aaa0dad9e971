package unnamed;

/**
 * A task handed to the application's executor (AbstractApplication.run), its timer or the UI
 * queue.
 */
public abstract class BackgroundTask implements Runnable {

    /**
     * Whether the task still has work to do; tasks tied to a connection narrow it.
     */
    public boolean isActive() {
        return true;
    }
}
