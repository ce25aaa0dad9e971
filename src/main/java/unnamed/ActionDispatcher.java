/*
 * Runnable that keeps a target and a kind, both fixed at construction, and when run performs one
 * action on the target chosen by the kind. Each case casts the target to the type its action
 * needs, makes a single call and returns, so one run performs at most one action. Several kinds
 * close streams, kind 11 closes drawers, and kind 6 moves a state machine to its open phase at
 * most once. Every value from 0 to 28 has its own case, and any other value reaches the default
 * branch, which expects an array of streams.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.FullyDrawnReporter;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Consumer;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0;
import androidx.work.ListenableFutureKt;

import com.google.common.collect.Streams;
import com.google.common.io.CharSource;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.Futures;
import com.google.firebase.installations.FirebaseInstallations;

import java.io.BufferedReader;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/**
 * Runnable that performs one of several actions on a captured target,
 * selected by {@code kind}.
 */
public final class ActionDispatcher implements Runnable {

    /**
     * Held as Object and cast only inside run(), so a target that does not match its kind fails
     * with ClassCastException when the task runs, not when it is constructed.
     */
    public final Object target;
    /**
     * Selects the case in run(); each value 0 to 28 has its own case, and any other value,
     * negative ones included, goes to the default branch.
     */
    public final int kind;

    public ActionDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                Futures.b((java.util.concurrent.ScheduledFuture<?>) target);
                return;
            }
            case 2: {
                AndroidComposeViewAccessibilityDelegateCompat.c((AndroidComposeViewAccessibilityDelegateCompat) target);
                return;
            }
            // Kinds 28, 23, 24 and 25 close a Stream, IntStream, DoubleStream or LongStream;
            // closing runs any handlers registered on that stream with onClose.
            case 28: {
                ((java.util.stream.Stream<?>) target).close();
                return;
            }
            case 23: {
                ((java.util.stream.IntStream) target).close();
                return;
            }
            case 24: {
                ((java.util.stream.DoubleStream) target).close();
                return;
            }
            case 25: {
                ((java.util.stream.LongStream) target).close();
                return;
            }
            case 0: {
                ActivityCompat.a((Activity) target);
                return;
            }
            case 3: {
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) target);
                return;
            }
            case 9: {
                ComponentActivity.c((ComponentActivity) target);
                return;
            }
            case 14: {
                Fragment.a((Fragment) target);
                return;
            }
            case 15: {
                FragmentManager.c((FragmentManager) target);
                return;
            }
            case 11: {
                ((DrawerLayout) target).closeDrawers();
                return;
            }
            case 1: {
                AndroidComposeView.b((AndroidComposeView) target);
                return;
            }
            case 4: {
                androidx.constraintlayout.helper.widget.Carousel.a((androidx.constraintlayout.helper.widget.Carousel) target);
                return;
            }
            case 12: {
                ExtensionWindowBackendApi0.a((Consumer<?>) target);
                return;
            }
            case 5: {
                CharSource.a((BufferedReader) target);
                return;
            }
            case 20: {
                RippleHostView.a((RippleHostView) target);
                return;
            }
            case 19: {
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) target);
                return;
            }
            case 16: {
                FullyDrawnReporter.a((FullyDrawnReporter) target);
                return;
            }
            case 21: {
                RoomTrackingLiveData$observer$1.a((androidx.room.RoomTrackingLiveData<?>) target);
                return;
            }
            // Kinds 26, 27 and 22 take an array of primitive streams rather than a single stream,
            // so the target must be a DoubleStream[], LongStream[] or IntStream[] respectively.
            case 26: {
                Streams.d((DoubleStream[]) target);
                return;
            }
            case 27: {
                Streams.f((LongStream[]) target);
                return;
            }
            case 22: {
                Streams.e((IntStream[]) target);
                return;
            }
            case 7: {
                ClosingFuture.c((AutoCloseable) target);
                return;
            }
            case 18: {
                ListenableFutureKt.e((FutureHolder) target);
                return;
            }
            case 13: {
                FirebaseInstallations.d((FirebaseInstallations) target);
                return;
            }
            case 8: {
                ClosingFuture.d((ClosingFuture) target);
                return;
            }
            case 10: {
                androidx.activity.ComponentDialog.a((androidx.activity.ComponentDialog) target);
                return;
            }
            case 6: {
                // Kind 6 moves from true to false with compareAndSet, so only one run acts on a
                // pending open: a repeated or concurrent run for the same task sees false and
                // returns without calling transition.
                StateMachine.OpenTask openTask = (StateMachine.OpenTask) target;
                if (openTask.pending.compareAndSet(true, false)) {
                    var sm = openTask.outer;
                    sm.transition(Phase.OPEN, new PhaseAction(sm, 0));
                }
                return;
            }
            // Reached for any kind outside 0 to 28, so the target must then be a Stream array; for
            // example, kind 29 with a single Stream throws ClassCastException.
            default:
                Streams.a((Stream[]) target);
                return;
        }
    }
}
