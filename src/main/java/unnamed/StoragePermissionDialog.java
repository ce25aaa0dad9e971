/*
 * Composable lambda that draws a Material3 TextButton wired to the stored onClick action, with the
 * shared text-button content from AvScanComposables as its label.
 */
package unnamed;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class StoragePermissionDialog implements TwoArgFunction {
    public final ProducerAction onClick;

    public StoragePermissionDialog(ProducerAction producerAction) {
        this.onClick = producerAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer reports skipping,
        // the button is not redrawn and the group is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return NoValue.INSTANCE;
        }
        // Trace start and end sit under the same check, so each started trace event is closed.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(35639645, intValue, -1, "alterel.antivirus.FragmentAVScanView.StoragePermissionDialog.<anonymous> (FragmentAVScanView.kt:249)");
        }
        ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, AvScanComposables.textButtonContent, composer, 805306368, 510);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return NoValue.INSTANCE;
    }
}
