/*
 * Composable content for the antivirus scan screen, called with a Composer and its changed flags.
 * While permissionDialogShown is true it shows the storage permission dialog. It then passes the
 * scan view model, history summary, scan results and two start callbacks to AvScanView, along with
 * busy and running flags read from other states. Callbacks are cached in composer slots and
 * rebuilt only when the PermissionHost instance changes, so recomposition does not hand AvScanView
 * new lambdas each time.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class AvScanViewContent implements TwoArgFunction {
    public final MutableState permissionDialogShown;
    public final PermissionHost host;
    public final State summaryState;
    public final State resultsState;
    public final State sandboxViewState;

    public AvScanViewContent(MutableState<Boolean> mutableState, PermissionHost permissionHost, State<HistoryState> state, State<AVScanViewState> state2, State<SandboxScanViewState> state3) {
        this.permissionDialogShown = mutableState;
        this.host = permissionHost;
        this.summaryState = state;
        this.resultsState = state2;
        this.sandboxViewState = state3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports it is skipping; otherwise every state is read again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1718548579, intValue, -1, "alterel.antivirus.FragmentAVScanView.onCreateView.<anonymous>.<anonymous>.<anonymous> (FragmentAVScanView.kt:143)");
            }
            composer.startReplaceGroup(-2037223376);
            // Every callback below captures this same state, so dismissing the dialog and starting
            // a scan both go through the flag that drives the dialog.
            final MutableState mutableState = permissionDialogShown;
            boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
            final PermissionHost permissionHost = host;
            if (booleanValue) {
                composer.startReplaceGroup(-1633490746);
                // The first dialog callback clears the flag and reports denial to the host. A
                // different PermissionHost instance, or an empty slot on first composition,
                // creates and stores a new one.
                boolean changedInstance = composer.changedInstance(permissionHost);
                Object nextSlot3 = composer.rememberedValue();
                if (changedInstance || nextSlot3 == Composer.Companion.getEmpty()) {
                    ProducerAction producer = () -> {
                        mutableState.setValue(false);
                        permissionHost.storagePermissionsDenied();
                        return NoValue.INSTANCE;
                    };
                    composer.updateRememberedValue(producer);
                    nextSlot3 = producer;
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(5004770);
                Object nextSlot4 = composer.rememberedValue();
                // The second dialog callback only clears the flag. It is stored without a key, so
                // it is built once and reused.
                if (nextSlot4 == Composer.Companion.getEmpty()) {
                    nextSlot4 = (ProducerAction) () -> {
                        mutableState.setValue(false);
                        return NoValue.INSTANCE;
                    };
                    composer.updateRememberedValue(nextSlot4);
                }
                composer.endReplaceGroup();
                permissionHost.StoragePermissionDialog((ProducerAction) nextSlot3, (ProducerAction) nextSlot4, null, composer, 48);
            }
            composer.endReplaceGroup();
            // Reading each State's value here subscribes this composition to it, so a change in
            // any of them recomposes the screen.
            ScanState scanViewModel = permissionHost.getScanViewModel();
            HistoryState summary = (HistoryState) summaryState.getValue();
            AVScanViewState results = (AVScanViewState) resultsState.getValue();
            composer.startReplaceGroup(-1633490746);
            boolean changedInstance2 = composer.changedInstance(permissionHost);
            Object nextSlot5 = composer.rememberedValue();
            // The sandbox and antivirus start callbacks use the same keying on the host instance
            // as the first dialog callback.
            if (changedInstance2 || nextSlot5 == Composer.Companion.getEmpty()) {
                ProducerAction producer2 = () -> {
                    permissionHost.startSandboxScan(mutableState);
                    return NoValue.INSTANCE;
                };
                composer.updateRememberedValue(producer2);
                nextSlot5 = producer2;
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1633490746);
            boolean changedInstance3 = composer.changedInstance(permissionHost);
            Object nextSlot6 = composer.rememberedValue();
            if (changedInstance3 || nextSlot6 == Composer.Companion.getEmpty()) {
                ProducerAction producer3 = () -> {
                    permissionHost.startAVScan(mutableState);
                    return NoValue.INSTANCE;
                };
                composer.updateRememberedValue(producer3);
                nextSlot6 = producer3;
            }
            composer.endReplaceGroup();
            // The busy flag comes from the sandbox view's upload worker state, while the two
            // running flags are read from the host and its scan view model.
            AvScanViewKt.AvScanView(scanViewModel, summary, results, (ProducerAction) nextSlot5, (ProducerAction) nextSlot6, SandboxScanPageKt.isBusy(((SandboxScanViewState) sandboxViewState.getValue()).fileUploadWorkerState), (Boolean) permissionHost.avScanRunning.getValue(), (Boolean) permissionHost.getScanViewModel().scanning.getValue(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return NoValue.INSTANCE;
    }
}
