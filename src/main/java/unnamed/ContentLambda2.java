package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * The device-security page's content in the theme: whether a VPN tunnel is up, as
 * DeviceSecurityComposable found it.
 */
public final class ContentLambda2 implements Function2 {
    public final AppState2 appState;
    public final Ref.BooleanRef vpnEnabled;

    public ContentLambda2(AppState2 appState, Ref.BooleanRef vpnEnabled) {
        this.appState = appState;
        this.vpnEnabled = vpnEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1458341007, changed, -1, "alterel.antivirus.FragmentAVDeviceSecurityView.onCreateView.<anonymous>.<anonymous>.<anonymous>");
            }
            DeviceSecurityViewKt.DeviceSecurityView(vpnEnabled.element, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return NoValue.INSTANCE;
    }
}
