/*
 * Holds one process-wide LogInfoProvider in a static field and keeps the one with the lowest
 * priority number among those offered.
 */
package com.lanrilor.log;

import kotlin.jvm.internal.Intrinsics;

public final class LogInfoManager {

    public static LogInfoProvider provider;
    public static final LogInfoManager INSTANCE;

    private LogInfoManager() {
    }

    static {
        LogInfoManager logInfoManager = new LogInfoManager();
        INSTANCE = logInfoManager;
    }


    public final LogInfoProvider getProvider() {
        if (provider == null) {
            // Reading before any provider is set throws UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("provider");
            throw null;
        }
        return provider;
    }

    public final void updateLogInfoProvider(LogInfoProvider logInfoProvider) {
        Intrinsics.checkNotNullParameter(logInfoProvider, "logInfoProvider");

        // The first provider is always taken; a later one replaces it only with a strictly lower
        // priority, so at equal priority the earlier one stays.
        if (provider == null || getProvider().getPriority() > logInfoProvider.getPriority()) {
            provider = logInfoProvider;
        }

    }
}
