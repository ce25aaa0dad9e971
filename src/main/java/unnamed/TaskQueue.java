package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Unbounded work queue of the application's executor: tasks wait here once the core threads are
 * busy.
 */
public final class TaskQueue extends LinkedBlockingQueue<Runnable> {
}
