package unnamed;

/**
 * Dispatcher that keeps a use count and a queue of tasks that are run one at a time on request.
 */
public abstract class QueuedDispatcher extends CoroutineDispatcher {

	/**
	 * Heavy tasks count 2^32 each in the upper half of the use count, light ones count 1 in the
	 * lower half.
	 */
	public static final int BASE_FLAG = 0;

	public long activeCount;
	public boolean closeRequested;
	public ArrayDeque taskQueue;

	// Heavy tasks are counted in the upper 32 bits of the use count
	public final void release(boolean heavyTask) {

		activeCount -= heavyTask
			? 4294967296L
			: 1L;

		// Shutdown happens only once the count drops to zero or below after a close request.
		if (activeCount <= 0L && closeRequested) {

			shutdown();
		}
	}

	public final void enqueue(DispatchedTask task) {

		var tQueue = taskQueue;
		if (tQueue == null) {

			tQueue = new ArrayDeque();
			taskQueue = tQueue;
		}
		tQueue.addLast(task);
	}

	public final void acquire(boolean heavyTask) {

		activeCount += heavyTask
			? 4294967296L
			: 1L;

		if (!heavyTask) {

			// Only a light acquire sets the close request.
			closeRequested = true;
		}
	}

	public long nextDelay() {

		// Zero means a task ran and more may follow; Long.MAX_VALUE means the queue had nothing.
		return runNextTask()
			? 0L
			: Long.MAX_VALUE;
	}

	public void shutdown() {
	}

	/**
	 * Runs at most one queued task on the caller's thread; returns false when nothing was queued.
	 */
	public final boolean runNextTask() {

		DispatchedTask nextTask;
		boolean result;

		final var tQueue = taskQueue;
		if (tQueue == null) {

			nextTask = null;
			result = false;
		}
		else {

			nextTask = (DispatchedTask) (
				tQueue.isEmpty()
					? null
					: tQueue.removeFirst());
			result = (nextTask != null);
		}

		if (result) {

			nextTask.run();
		}
		return result;
	}

	@Override
	public final CoroutineDispatcher limitedParallelism(int value, String label) {

		PrefsReader.checkParallelism(value);

		// Without a label the limit is checked but this dispatcher itself is returned.
		return (label != null)
			? new NamedDispatcher(this, label)
			: this;
	}
}
