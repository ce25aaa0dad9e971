/*
 * Contract for a cancellable item source that can be read by iterator, result callback, direct
 * result or waiting on a continuation step.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableIterable {
    void cancel(CancellationException cancellationException);

    Object collectWith(ResultCallback callback);

    ItemIterator iterator();

    WorkQueue getQueue();

    Object getResult();

    Object awaitNext(ContinuationStep step);
}
