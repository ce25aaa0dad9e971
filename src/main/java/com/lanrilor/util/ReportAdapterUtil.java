/*
 * Sends SDK error reports to the app when the given Context implements PreferenceErrorListener;
 * otherwise it logs each message. The two methods share this routing and differ only in which
 * listener method they call.
 */
package com.lanrilor.util;

import android.content.Context;

import com.lanrilor.storage.PreferenceErrorListener;

/**
 * A convenience that reports errors from SDK classes to the application when it listens for them, and logs them otherwise.
 */
public final class ReportAdapterUtil {

    private ReportAdapterUtil() {
    }

    public static void report(Context context, PreferenceErrorListener.PreferenceErrorCode preferenceErrorCode, String... errors) {
        // The Context itself must be the listener, for example an application object that
        // implements the interface. Otherwise the code is never delivered and only the messages
        // are logged.
        if (context instanceof PreferenceErrorListener) {
            ((PreferenceErrorListener)context).onPreferenceError(preferenceErrorCode, errors);
        } else {
            // A null varargs array logs nothing. Each message is logged on its own line under the
            // same tag, and the error code is not logged.
            if (errors != null) {
                for (String error : errors) {
                    Logger.d("ReportAdapterUtil", error);

                }
            }
        }
    }

    /**
     * Same routing as report, but sends the error to onSDKException instead of onPreferenceError.
     */
    public static void reportAsHandledException(Context context, PreferenceErrorListener.PreferenceErrorCode preferenceErrorCode, String... errors) {
        if (context instanceof PreferenceErrorListener) {
            ((PreferenceErrorListener)context).onSDKException(preferenceErrorCode, errors);
        } else {
            if (errors != null) {
                for (String error : errors) {
                    Logger.d("ReportAdapterUtil", error);

                }
            }
        }
    }
}
