package unnamed;

import alterel.app.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A link of the AV tab: kind 0 opens device security, 1 the history, 2 the scanned directories.
 */
public final class NavigationAction implements Function0<Unit> {
    public final int kind;

    public NavigationAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        NavigationTarget[] targets = {NavigationTarget.AV_DEVICE_SECURITY, NavigationTarget.AV_HISTORY, NavigationTarget.AV_CONFIGURATION};
        targets[kind].navigate(AppSettings.applicationState);
        return Unit.INSTANCE;
    }
}
