/*
 * Compose content lambda that renders a text button calling onClick, with the shared
 * textButtonContent as its label, and follows Compose's group-skipping and tracing conventions.
 */
package unnamed;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function3;

public final class StoragePermissionButton implements TwoArgFunction {

    public final ProducerAction onClick;

    public StoragePermissionButton(ProducerAction callback) {
        this.onClick = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument holds Compose's change bits for this group and is compared against
        // its low two bits below.
        int changed = ((Number) obj2).intValue();
        // Nothing changed and the composer allows skipping: reuse the previous output.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end of the trace event sit under the same check, so a started section is
            // always closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2064098785, changed, -1, "alterel.antivirus.FragmentAVScanView.StoragePermissionDialog.<anonymous> (FragmentAVScanView.kt:246)");
            }
            Function3 content = AVScanViewComposables.textButtonContent;
            // The same onClick object is passed on every recomposition, so the button's callback
            // does not change between frames.
            ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return NoValue.INSTANCE;
    }
}
