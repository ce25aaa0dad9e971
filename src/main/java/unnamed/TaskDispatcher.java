/*
 * Runnable that packs one deferred call into a kind code plus three untyped slots; run switches on
 * kind and casts target, argument and extra to the types that case expects. Cases 1 and 2 deliver
 * results to a Callback3 through an ExecutorCallback's dispatcher, and case 5 injects a URL into a
 * WebView. The remaining kinds pass the slots on to helpers of the work, messaging and processor
 * classes.
 */
package unnamed;

import android.content.Intent;
import android.webkit.WebView;

import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.EnhancedIntentService;

import java.io.IOException;

public final class TaskDispatcher implements Runnable {
    /**
     * Chooses the switch case: 0 through 5 have their own branches, and any other value runs the
     * launcher branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;
    /**
     * Fixes kind 5, storing the URL in argument and the WebView in extra to match that case's
     * casts.
     */
    public TaskDispatcher(WebViewInjector start, WebView bundle, String successor) {
        this.kind = 5;
        this.target = start;
        this.extra = bundle;
        this.argument = successor;
    }
    @Override
    public void run()
    {
        switch (this.kind)
        {
            case 0:
                String workSpecId1 = (String) this.argument;
                WorkManagerImpl workManagerImpl1 = (WorkManagerImpl) this.extra;
                CancelWorkRunnable.a((WorkDatabase) target, workSpecId1, workManagerImpl1);
                break;
            case 1:
                    CallbackAdapterFactory.ExecutorCallbackCall eCall= ((ExecutorCallback)target).dispatcher;
                    // Cancellation is checked when run executes, so a call canceled after it was
                    // scheduled reports an IOException "Canceled" instead of its response.
                    if (eCall.delegate.isCanceled()) {
                        ((Callback3)this.argument).onFailure(eCall, new IOException("Canceled"));
                    }
                    else {
                        ((Callback3)this.argument).onResponse(eCall, (HttpResult)this.extra);
                    }
                    break;
            case 2:
                CallbackAdapterFactory.ExecutorCallbackCall eCall2 = ((ExecutorCallback)target).dispatcher;
                ((Callback3)this.argument).onFailure(eCall2, (Throwable)this.extra);
                break;
            case 3:
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.extra;
                EnhancedIntentService.a((EnhancedIntentService)target,(Intent)this.argument, taskCompletionSource);
                break;
            case 4:
                final WorkerWrapper workerWrapper = (WorkerWrapper)this.extra;
                Processor.c((Processor)target, (ListenableFuture)this.argument, workerWrapper);
                break;
            case 5:
                String url = (String) argument;
                WebViewInjector.inject((WebViewInjector) target, (WebView) extra, url);
                break;
            default:
                WorkLauncherImpl.a((WorkLauncherImpl)target, (StartStopToken)this.argument, (WorkerParameters.RuntimeExtras)this.extra);
                break;
        }
    }
    /**
     * Parameters come in the order target, kind, argument, extra; a kind paired with the wrong
     * slot types fails with ClassCastException only when run executes.
     */
    public TaskDispatcher(Object start, int usages, Object successor, Object bundle) {
        this.kind = usages;
        this.target = start;
        this.argument = successor;
        this.extra = bundle;
    }
}
