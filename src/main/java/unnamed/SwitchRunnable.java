package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.room.TransactionExecutor;
import androidx.window.area.RearDisplaySessionImpl;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import com.lanrilor.sdk.LanriLorSDKBaseIntentService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Supplier;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.Callables;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.messaging.ImageDownload;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraParametersCallback;

import alterel.main.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

/**
 * One runnable type stands in for many deferred calls; `kind` chooses the call and how target and
 * argument are cast.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        // A wrong kind for the given target or argument causes a ClassCastException at run time.
        // Any kind outside 0–25 runs the rear display case.
        switch (this.kind) {
            case 0:
                LanriLorSDKBaseIntentService.b((LanriLorSDKBaseIntentService) target, (Intent) argument);
                break;
            case 1:
                Callables.b((Supplier) target, (Runnable) argument);
                break;
            case 2:
                CameraInstance.d((CameraInstance) target, (CameraParametersCallback) argument);
                break;
            case 3:
                // Argument order differs here: the argument is passed first and the target second.
                ClosingFuture.b((ClosingFuture.ValueAndCloserConsumer) argument, (ClosingFuture) target);
                break;
            case 4:
                // The target is a list and the argument is the tracker, the reverse of most cases.
                ConstraintTracker.a((List) target, (ConstraintTracker) argument);
                break;
            case 5:
                DefaultSpecialEffectsController.c((DefaultSpecialEffectsController) target, (SpecialEffectsController.Operation) argument);
                break;
            case 6:
                DispatchQueue.a((DispatchQueue) target, (Runnable) argument);
                break;
            case 7:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) target, (ArrayList) argument);
                break;
            case 8:
                FragmentStrictMode.b((FragmentStrictMode.Policy) target, (Violation) argument);
                break;
            case 9:
                FragmentStrictMode.a((String) target, (Violation) argument);
                break;
            case 10:
                ((EntryHandler) target).handle((EntryData) argument, UnitValue.INSTANCE);
                break;
            case 11:
                ImageDownload.c((ImageDownload) target, (TaskCompletionSource) argument);
                break;
            case 12:
                JobInfoSchedulerService.a((JobInfoSchedulerService) target, (JobParameters) argument);
                break;
            case 13:
                LocationManagerCompat.a((Consumer) target, (Location) argument);
                break;
            case 14:
                MainActivity.applyTopInset((MainActivity) target, (View) argument);
                break;
            case 15:
                MoreExecutors.c((BlockingQueue) target, (ListenableFuture) argument);
                break;
            case 16:
                ((ScopedHandler) target).isSameItem((LongValue) argument, UnitValue.INSTANCE);
                break;
            case 17:
                RemovalListeners.b((RemovalListener) target, (RemovalNotification) argument);
                break;
            case 18:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) target, (Typeface) argument);
                break;
            case 19:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target, (WindowLayoutInfo) argument);
                break;
            case 20:
                TimeLimiter.a((TimeLimiter) target, (StartStopToken) argument);
                break;
            case 21:
                // The target is the runnable and the argument is the executor.
                TransactionExecutor.a((Runnable) target, (TransactionExecutor) argument);
                break;
            case 22:
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) target, (Uri) argument);
                break;
            case 23:
                ViewTransition.a((ViewTransition) target, (View[]) argument);
                break;
            case 24:
                PreferenceRelayA preferenceRelayA = (PreferenceRelayA) target;
                // This is a null check on the relay; a null target throws before any value is
                // read.
                preferenceRelayA.getClass();
                PreferenceSource preferenceSource = (PreferenceSource) argument;
                // All three values are read before the listener is called, and always in this
                // order.
                String primary = preferenceSource.primaryValue();
                String secondary = preferenceSource.secondaryValue();
                String tertiary = preferenceSource.tertiaryValue();
                preferenceRelayA.listener.onEvent(preferenceSource, primary, secondary, tertiary);
                break;
            case 25:
                PreferenceRelayB preferenceRelayB = (PreferenceRelayB) target;
                // Same null check and read order as case 24, for the second relay type.
                preferenceRelayB.getClass();
                PreferenceSource preferenceSource2 = (PreferenceSource) argument;
                String primary2 = preferenceSource2.primaryValue();
                String secondary2 = preferenceSource2.secondaryValue();
                String tertiary2 = preferenceSource2.tertiaryValue();
                preferenceRelayB.listener.onEvent(preferenceSource2, primary2, secondary2, tertiary2);
                break;
            default:
                WindowAreaControllerImpl.RearDisplaySessionConsumer.a((WindowAreaControllerImpl.RearDisplaySessionConsumer) target, (RearDisplaySessionImpl) argument);
                break;
        }
    }
}
