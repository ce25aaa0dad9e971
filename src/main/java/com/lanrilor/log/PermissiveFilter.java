/*
 * Singleton filter that accepts every event, though tag and message must still be non-null;
 * BaseAppender uses it when mask bit 0 is set.
 */
package com.lanrilor.log;

import kotlin.jvm.internal.Intrinsics;

public final class PermissiveFilter implements Filter {

    public static final PermissiveFilter INSTANCE;

    public boolean accept(int logLevel, String logTag, String logText, Throwable throwable) {
        Intrinsics.checkNotNullParameter(logTag, "tag");
        Intrinsics.checkNotNullParameter(logText, "msg");
        return true;
    }

    private PermissiveFilter() {
    }

    static {
        PermissiveFilter permissiveFilter = new PermissiveFilter();
        INSTANCE = permissiveFilter;
    }

}
