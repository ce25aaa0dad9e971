/*
 * Names a thread-safe, unbounded, non-blocking FIFO queue type that adds no behavior of its own.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ConcurrentJobQueue extends ConcurrentLinkedQueue {
}
