package com.lanrilor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.lanrilor.app.OpenForTesting;

import kotlin.jvm.internal.Intrinsics;

@OpenForTesting
public final class BuildInfo {
    public static final BuildInfo INSTANCE = new BuildInfo();

    private BuildInfo() {
    }

    /**
     * Get the target SDK version of current application running on the device
     *
     * @param context the context to get the package manager and the package name to get
     * @return the target SDK version of application
     */
    public int getTargetSDKVersion(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(applicationInfo, "packageManager.getApplic\u2026o(context.packageName, 0)");
            return applicationInfo.targetSdkVersion;
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, including the checked
            // NameNotFoundException; the returned value is never reached and only satisfies the
            // compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never throws ClassCastException; the throwable
        // leaves as its own type.
        throw (T) thrown;
    }
}
