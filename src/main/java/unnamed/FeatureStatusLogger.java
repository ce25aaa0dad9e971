/*
 * Coroutine block that reads the sandbox UI state, the scan worker state and the AV-scan flag,
 * then writes them to the Android log. create copies the captured view model and worker state into
 * a new instance bound to the given continuation, and invoke runs that instance's invokeSuspend
 * with the unit value. The body never suspends, so each run completes in one step.
 */
package unnamed;

import android.util.Log;

import androidx.compose.runtime.State;

public final class FeatureStatusLogger extends ContinuationImpl implements Function2Lambda {
    public final SandboxState viewModel;
    public final State workerState;

    public FeatureStatusLogger(SandboxState sandboxState, State<ScanWorkerState> state, Continuation<? super FeatureStatusLogger> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = sandboxState;
        this.workerState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FeatureStatusLogger(this.viewModel, this.workerState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope but not otherwise used.
        return ((FeatureStatusLogger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspendMarker coroutineSuspendMarker = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure before any state is read.
        ResultHelper.throwOnFailure(obj);
        Object value = this.viewModel.uiState.getValue();
        Object value2 = ((ScanCallbacks) value).didLaunchThisScan.getValue();
        ScanWorkerState value3 = (ScanWorkerState) this.workerState.getValue();
        boolean a = value3.fileUploadWorkerState.isRunning();
        Object value4 = this.viewModel.isAvScan.getValue();
        // The three values are joined with no separator, so true, false, true logs as
        // "truefalsetrue".
        Log.i("AV Feature", "Sandbox didLaunchThisScan, isWorkerRunning, isAVScan " + value2 + a + value4);
        return UnitValue.INSTANCE;
    }
}
