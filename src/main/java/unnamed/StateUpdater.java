/*
 * Updates the view state held in a ScanState's live data, with kind choosing the update: 0 swaps
 * in a new scan status, any other value swaps in new scan defaults. Each call publishes a copy of
 * the current state and returns NoValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

public final class StateUpdater implements SingleArgFunction {
    public final int kind;
    public final ScanState state;

    public StateUpdater(ScanState scanState, int i) {
        this.kind = i;
        this.state = scanState;
    }

    @Override // unnamed.SingleArgFunction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ScanStatus scanStatus = (ScanStatus) obj;
                ScanState scanState = this.state;
                ScanViewState viewState = (ScanViewState) scanState.stateData.getValue();
                // Skipped while the live data holds no value, so an update before the first state
                // is set is dropped rather than creating one.
                if (viewState != null) {
                    MutableLiveData mutableLiveData = scanState.stateData;
                    // Fails on a null status instead of storing it.
                    Intrinsics.checkNotNull(scanStatus);
                    mutableLiveData.setValue(ScanViewState.copyWith(viewState, scanStatus, null, 6));
                }
                return NoValue.INSTANCE;
            default:
                ScanDefaults scanDefaults = (ScanDefaults) obj;
                ScanState scanState2 = this.state;
                ScanViewState viewState2 = (ScanViewState) scanState2.stateData.getValue();
                if (viewState2 != null) {
                    MutableLiveData mutableLiveData2 = scanState2.stateData;
                    // The same null check, applied to the defaults.
                    Intrinsics.checkNotNull(scanDefaults);
                    mutableLiveData2.setValue(ScanViewState.copyWith(viewState2, null, scanDefaults, 5));
                }
                return NoValue.INSTANCE;
        }
    }
}
