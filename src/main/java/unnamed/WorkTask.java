/*
 * Packs up to three operands and a kind code so one class can serve as both a datatransport
 * critical section and a futures resolver. execute sends kind 0 to DefaultScheduler.a and any
 * other kind to Uploader.c. attachCompleter sends kind 1 to ListenableFutureKt.d and any other
 * kind to ListenableFutureKt.b. Each branch casts the fields, so kind must agree with the stored
 * operand types and with which interface method is called.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableFutureKt;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class WorkTask implements SynchronizationGuard.CriticalSection, CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Object first, second, third;

    /**
     * Mind the parameter order: the third parameter fills the field third and the last parameter
     * fills second.
     */
    public WorkTask(Object first, int kind, Object third, Object second) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Sets kind 3, which execute sends to Uploader.c.
     */
    public WorkTask(Uploader first, ArrayList second, TransportContext third) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 0:
                return DefaultScheduler.a((DefaultScheduler) this.first, (TransportContext) this.third, (EventInternal) this.second);
            default:
                return Uploader.c((Uploader) this.first, (ArrayList) this.second, (TransportContext) this.third);
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 1:
                return ListenableFutureKt.d((Executor) this.first, (String) this.third, (ProducerAction) this.second, completer);
            default:
                return ListenableFutureKt.b((DispatchContext) this.first, (StartMode) this.third, (SuspendBlock) this.second, completer);
        }
    }
}
