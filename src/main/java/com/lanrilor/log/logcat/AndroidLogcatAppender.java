/*
 * Forwards filter-accepted log messages to Android logcat under a LanriLor-prefixed tag, choosing
 * the Log method from the numeric priority.
 */
package com.lanrilor.log.logcat;

import android.text.TextUtils;
import android.util.Log;

import com.lanrilor.log.BaseAppender;
import com.lanrilor.log.LogLevelFilter;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidLogcatAppender extends BaseAppender<Object, Object> {

    public static final String AW_TAG = "LanriLor";
    public static final Companion Companion = new Companion();

    public AndroidLogcatAppender(LogLevelFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    @Override
    public void append(int priority, String tag, String msg, Throwable t) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");

        // The filter sees the raw priority and the caller's tag before the prefix is added.
        if (getFilter().accept(priority, tag, msg, t)) {
            String awTag = AW_TAG;
            // An empty tag logs as just LanriLor; otherwise the tag is appended, e.g. tag Net
            // gives LanriLor_Net.
            String logTag = TextUtils.isEmpty(tag) ? awTag : awTag + "_" + tag;

            // Priorities 2 to 7 match android.util.Log's VERBOSE through ASSERT; any other value
            // passes the filter but writes nothing.
            switch (priority) {
                case 2:
                    Log.v(logTag, msg, t);
                    break;
                case 3:
                    Log.d(logTag, msg, t);
                    break;
                case 4:
                    Log.i(logTag, msg, t);
                    break;
                case 5:
                    Log.w(logTag, msg, t);
                    break;
                case 6:
                    Log.e(logTag, msg, t);
                    break;
                case 7:
                    Log.wtf(logTag, msg, t);
            }

        }
    }

    @Override
    public String getName() {
        return "Android Logcat Appender";
    }

    @Override
    public boolean shouldAppend() {
        return true;
    }


    public static final class Companion {
        private Companion() {
        }
    }
}
