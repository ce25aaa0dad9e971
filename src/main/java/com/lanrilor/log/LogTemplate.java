/*
 * Formats a log event as one pipe-separated text line: timestamp, thread name and id, level
 * letter, tag, message, and a stack trace when a throwable is given. The level letters and the
 * stack trace come from the helpers inherited from StringEntryTemplate. Each call rebuilds the
 * line from scratch with fresh StringBuilders.
 */
package com.lanrilor.log;

import android.text.TextUtils;

import com.lanrilor.OpenForTesting;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@OpenForTesting
public class LogTemplate extends StringEntryTemplate {

    /**
     * Month-day-year then 24-hour time with milliseconds; the US locale keeps the output the same
     * whatever the device locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS", Locale.US);
    public static final LogTemplate.Companion Companion = new LogTemplate.Companion((DefaultConstructorMarker) null);

    public String format(int logLevel, String logTag, String logText, Throwable throwable) {
        Intrinsics.checkNotNullParameter(logTag, "tag");
        Intrinsics.checkNotNullParameter(logText, "msg");
        StringBuilder builder = new StringBuilder();
        builder = builder.append(this.dateFormat.format(System.currentTimeMillis()));
        // 124 is the character code of '|', used as the field separator below.
        char separator = 124;
        String str = builder.append('|').toString();
        Thread thread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
        builder = new StringBuilder();

        // The thread name and id are joined as name - id.
        str =
                builder
                        .append(str)
                        .append(thread.getName()).append(" - ").toString();
        thread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
        builder = new StringBuilder();

        str = builder
                .append(str)
                .append(thread.getId()).toString();
        String shownTag = "LanriLor";
        // An empty tag is shown as "LanriLor".
        if (!TextUtils.isEmpty(logTag)) {
            shownTag = logTag;
        }

        // Every field ends with a separator, so for tag Net, level 6 and message fail with no
        // throwable the line ends in |E|Net|fail|. A throwable adds a second '|' before its trace,
        // and an UnknownHostException chain leaves just ||.
        builder = (new StringBuilder())
                .append(str)
                .append(separator)
                .append(this.getLevelChar(logLevel))
                .append(separator)
                .append(shownTag)
                .append(separator)
                .append(logText)
                .append(separator)
                .append(throwable != null ? separator + this.getThrowableStackTrace(throwable) : "");

        return builder.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
