package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Factory producer of a fragment's view model: kind 5 the AV configuration screen's, 6 the AV
 * history screen's, 11 the sandbox history screen's.
 */
public final class NavAction implements Function0 {
    public final int kind;

    public NavAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 5:
                return FileCrawlerViewModel.FACTORY;
            case 6:
                return DashboardViewModel.Companion.getFactory();
            default:
                return SandboxHistoryViewModel.FACTORY;
        }
    }
}
