/*
 * Callable that runs one of two static WorkerWrapper methods on the stored wrapper and returns the
 * result unchanged. A switching_field of 0 selects b, and any other value selects a.
 */
package unnamed;

import androidx.work.impl.WorkerWrapper;

import java.util.concurrent.Callable;

public final class WorkerWrapperTask implements Callable {

    public final int switching_field;
    public final WorkerWrapper wrapper;

    public WorkerWrapperTask(WorkerWrapper workerWrapper, int i) {
        this.switching_field = i;
        this.wrapper = workerWrapper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.switching_field) {
            case 0:
                return WorkerWrapper.b(this.wrapper);
            default:
                return WorkerWrapper.a(this.wrapper);
        }
    }
}
