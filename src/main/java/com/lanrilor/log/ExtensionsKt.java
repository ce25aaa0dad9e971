/*
 * Renders a throwable's stack trace as text, in the form printStackTrace writes.
 */
package com.lanrilor.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionsKt {

    public static final String getStackTraceString(Throwable $this$getStackTraceString) {
        Intrinsics.checkNotNullParameter($this$getStackTraceString, "$this$getStackTraceString");

        Throwable cause = $this$getStackTraceString;

        // Walks the cause chain from the throwable itself; if any link is an UnknownHostException,
        // the result is an empty string, for example for an IOException caused by one. Otherwise
        // the chain ends in null and the full trace of the original throwable is returned.
        while (!(cause instanceof UnknownHostException)) {
            cause = cause.getCause();
            if (cause == null) {
                StringWriter stringWriter = new StringWriter();
                PrintWriter pw = new PrintWriter(stringWriter);
                $this$getStackTraceString.printStackTrace(pw);
                pw.flush();
                pw.close();
                String result = stringWriter.toString();
                Intrinsics.checkNotNullExpressionValue(result, "stringWriter.toString()");
                return result;
            }
        }

        return "";
    }

}
