/*
 * Template that turns a log event into a plain string and supplies helpers that map Android log
 * levels to letters and render throwables as text; LogTemplate builds on these helpers.
 */
package com.lanrilor.log;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public class StringEntryTemplate implements Template<String> {

    public String getLevelChar(int logLevel) {
        switch (logLevel) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.ASSERT:
                return "ASSERT";
            // Levels outside VERBOSE to ASSERT, such as 0 or 8, give an empty string; ASSERT is
            // spelled out in full instead of as one letter.
            default:
                return "";
        }
    }

    public String getThrowableStackTrace(Throwable throwable) {
        if (throwable != null) {
            String stackTraceString = ExtensionsKt.getStackTraceString(throwable);
            // The returned text is never null, but it is empty for an UnknownHostException chain.
            if (stackTraceString != null) {
                return stackTraceString;
            }
        }
        return "";
    }

    public String format(int logLevel, String logTag, String logText, Throwable throwable) {
        Intrinsics.checkNotNullParameter(logTag, "tag");
        Intrinsics.checkNotNullParameter(logText, "msg");
        // The newline is always added, so level 3, tag A and message b with no throwable give
        // 3-A-b followed by a space and a newline; the raw level number is used, not getLevelChar.
        String stackTrace = "\n" + getThrowableStackTrace(throwable);
        return logLevel + "-" + logTag + "-" + logText + " " + stackTrace;
    }
}
