/*
 * Filter that accepts events whose level is at or above a mutable threshold, which is 5 by
 * default.
 */
package com.lanrilor.log;

import com.lanrilor.OpenForTesting;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@OpenForTesting
public class LogLevelFilter implements Filter {

    public int logLevel;

    public LogLevelFilter() {
        // Sets mask bit 0, so the threshold becomes 5 and the 0 passed here is ignored.
        this(0, 1, null);
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public LogLevelFilter(int logLevel) {
        super();
        this.logLevel = logLevel;
    }


    public boolean accept(int logLevel, String logTag, String logText, Throwable throwable) {
        Intrinsics.checkNotNullParameter(logTag, "tag");
        Intrinsics.checkNotNullParameter(logText, "msg");
        // With a threshold of 5, level 4 is rejected and levels 5 and 6 are accepted.
        return logLevel >= this.getLogLevel();
    }

    // Default-argument constructor: bit 0 of the mask selects level 5.
    public LogLevelFilter(int logLevel, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 5 : logLevel);
    }

}
