/*
 * Singleton LogInfoProvider with priority 2 that reads the logging profile from an SDKManager and
 * creates log-request listeners. getLoggingProfile never returns null: a missing manager, missing
 * settings or any exception each produce a new default LoggingProfile.
 */
package com.lanrilor.log;

import android.content.Context;

import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.profile.LoggingProfile;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class CSDKLogInfoProvider implements LogInfoProvider {

    public static final CSDKLogInfoProvider INSTANCE;
    /**
     * LogInfoManager keeps the lower number, so a provider with priority 1 replaces this one and
     * one with priority 3 does not.
     */
    public static final int priority = 2;

    private CSDKLogInfoProvider() {
    }

    static {
        CSDKLogInfoProvider instance = new CSDKLogInfoProvider();
        INSTANCE = instance;
    }

    public int getPriority() {
        return priority;
    }

    public LoggingProfile getLoggingProfile(Context context, SDKManager sdkManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        LoggingProfile result;
        LoggingProfile loggingProfile;
        try {

            if (sdkManager != null) {
                loggingProfile = sdkManager.getLoggingSettings();
            } else {
                loggingProfile = null;
            }
            result = loggingProfile;

            if (loggingProfile == null) {
                result = new LoggingProfile();
            }

        } catch (Exception ignored) {
            // Any exception from getLoggingSettings is absorbed here and replaced by a default
            // profile.
            result = new LoggingProfile();
        }

        return result;
    }

    public CSDKLogRequestListenerImpl getLogRequestListenerImpl(Context context, Continuation<? super List<String>> continuation) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The continuation is passed through unchanged and may be null.
        return new CSDKLogRequestListenerImpl(context, continuation);
    }

}
