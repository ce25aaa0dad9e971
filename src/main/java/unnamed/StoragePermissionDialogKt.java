/*
 * Composable that shows a Material3 alert dialog asking for storage permission, with confirm and
 * dismiss contents built from the two callbacks. It records in the flags whether each callback
 * changed since the last composition and skips its body when neither changed. It keeps the dismiss
 * action across recompositions with remember, and registers a restart lambda with the same
 * arguments.
 */
package unnamed;

import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.internal.Intrinsics;

public abstract class StoragePermissionDialogKt {
    /**
     * Alert dialog asking the user for storage permission.
     *
     * @param onConfirmation called when the user confirms
     * @param onDismiss called when the user dismisses the dialog
     */
    public static final void StoragePermissionDialog(
            final ProducerAction onConfirmation,
            final ProducerAction onDismiss,
            final Modifier.Companion modifier,
            Composer composer,
            final int i) {
        Intrinsics.checkNotNullParameter(onConfirmation, "onConfirmation");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        {
            composer = composer.startRestartGroup(-159788987);
            // The caller's flags hold three bits per parameter: bits 0 to 2 describe
            // onConfirmation and bits 3 to 5 describe onDismiss. When a group is 0, meaning
            // unknown, the instance comparison fills in changed (4, or 32 for onDismiss) or
            // unchanged (2, or 16).
            int modifier2 = i;
            if ((modifier2 & 0x6) == 0) {
                modifier2 |= composer.changedInstance(onConfirmation)
                        ? 4
                        : 2;
            }
            if ((modifier2 & 0x30) == 0) {
                modifier2 |= composer.changedInstance(onDismiss)
                        ? 32
                        : 16;
            }
            Modifier.Companion modifier1;
            // Mask 0x13 keeps bit 0 and the two unchanged bits, so the body is skipped only for
            // 18, meaning both callbacks unchanged and bit 0 clear, and only while the composer is
            // skipping; for example, 2|16 = 18 skips, but 4|16 = 20 runs the body.
            if ((modifier2 & 0x13) != 18 || !composer.getSkipping()) {
                // On this path the modifier argument is not used; modifier1 is always
                // Modifier.Companion here.
                modifier1 = Modifier.Companion;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-159788987, modifier2, -1, "alterel.sandbox.ui.scan.StoragePermissionDialog (FragmentSandboxScanView.kt:202)");
                }
                composer.startReplaceGroup(5004770);
                // (flags & 0x70) == 32 means onDismiss was marked changed; then a new
                // DismissLambda replaces the remembered one, and it is also created when nothing
                // has been remembered yet.
                final boolean changedInstance = (modifier2 & 0x70) == 32;
                final Object rememberedValue = composer.rememberedValue();
                Object o = rememberedValue;
                if (changedInstance || o == Composer.Companion.getEmpty()) {
                    o = new DismissLambda(onDismiss, 4);
                    composer.updateRememberedValue(o);
                }
                final ProducerAction producerAction = (ProducerAction) o;
                composer.endReplaceGroup();
                // The remembered dismiss action is passed first, followed by the confirm and
                // dismiss button contents and the fixed icon, title and text; the nulls, zero
                // colors and trailing integers fill the dialog's remaining parameters.
                AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                        producerAction,
                        ComposableLambdaKt.rememberComposableLambda(-647116547, true, new ConfirmContent(onConfirmation), composer, 54),
                        null,
                        ComposableLambdaKt.rememberComposableLambda(-308828997, true, new DismissContent(onDismiss), composer, 54),
                        StoragePermissionDialogContent.icon,
                        StoragePermissionDialogContent.title,
                        StoragePermissionDialogContent.text,
                        null,
                        0L,
                        0L,
                        0L,
                        0L,
                        0.0F,
                        null,
                        composer,
                        1797168,
                        0,
                        16260);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
                // When skipped, the previous output stays as it is, and modifier1 takes the
                // caller's modifier for the restart lambda.
                modifier1 = modifier;
            }
            final Object endRestartGroup = composer.endRestartGroup();
            // endRestartGroup returns null when this scope cannot be recomposed; otherwise it
            // receives an update built from the same callbacks, modifier1 and the original flags
            // i.
            if (endRestartGroup != null) {
                final Object o2 = endRestartGroup;
                final ScopeUpdateScope scopeUpdateScope = (ScopeUpdateScope) o2;
                scopeUpdateScope.updateScope(new StoragePermissionDialogUpdate(onConfirmation, onDismiss, modifier1, i, 0));
            }
        }
    }
}
