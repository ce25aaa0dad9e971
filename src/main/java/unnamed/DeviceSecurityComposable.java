/*
 * Compose content for the device security screen. It skips the whole group when the composer
 * reports no change. Otherwise it works out whether the current profile is connected and is one of
 * two profile types, then renders the app theme around a remembered content lambda that gets that
 * flag. Trace start and end calls bracket the body only while a trace is in progress.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class DeviceSecurityComposable implements Function2 {
    public final AppState2 host;

    public DeviceSecurityComposable(AppState2 appState) {
        this.host = appState;
    }

    @Override
    public final Object invoke(Object value, Object extra) {
        Composer composer = (Composer) value;
        int changed = ((Number) extra).intValue();
        // A value of 2 in the low two bits of changed means the inputs are unchanged, so when
        // skipping is allowed the previous output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1955005054, changed, -1, "alterel.antivirus.FragmentAVDeviceSecurityView.onCreateView.<anonymous>.<anonymous> (FragmentAVDeviceSecurityView.kt:23)");
            }

            // The flag lives in a holder object that is shared with the content lambda, and it
            // stays false unless both checks pass.
            Ref.BooleanRef holder = new Ref.BooleanRef();
            AppState2 appState = this.host;
            boolean flag = appState.profile.isConnected()
                    && (appState.profile instanceof SpecialTask || appState.profile instanceof IpsecProfile);
            if (flag) {
                holder.element = true;
            }

            // Remembered under a fixed key, so the same lambda is kept across recompositions.
            ComposableLambda dt = ComposableLambdaKt.rememberComposableLambda(-1458341007, true, new ContentLambda2(appState, holder), composer, 54);

            ThemeKt.AppTheme((Function2) dt, composer, 6);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return NoValue.INSTANCE;
    }

}
