/*
 * Composable body that draws a TextButton invoking the stored onClick callback, with its label
 * taken from SandboxScanComposables.textButtonContent.
 */
package unnamed;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StoragePermissionDialogLambda implements Function2 {

    public final Function0 onClick;
    public StoragePermissionDialogLambda(Function0 onClick) {

        this.onClick = onClick;

    }

    @Override
    public Object invoke(Object composer, Object changed) {

        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // group is skipped and nothing is drawn.
        if ((((((Number) changed).intValue() & 3) == 2 && ((Composer) composer).getSkipping())))
            ((Composer) composer).skipToGroupEnd();
        else {
            // Trace start and trace end are each emitted only while tracing is in progress.
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart((int) -647116547,
                        ((Number) changed).intValue(),
                        (int) -1,
                        (String) "alterel.sandbox.ui.scan.StoragePermissionDialog.<anonymous> (FragmentSandboxScanView.kt:209)");

            ComposableLambda content = SandboxScanComposables.textButtonContent;
            // Only onClick and the content are supplied; the remaining nulls and false, together
            // with the two trailing integers, go straight to TextButton.
            ButtonKt.TextButton(this.onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    content,
                    (Composer) composer, (int) 805306368, (int) 510);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        }
        // Returns Unit because Function2 must return an Object.
        return (Object) Unit.INSTANCE;


    }
}
