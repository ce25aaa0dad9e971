package com.lanrilor.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * While the app runs under the workspace anchor its launcher activities stand under a "_WS" name;
 * these are the ones to show again under their plain name.
 */
public final class AppIconHideService {

    private AppIconHideService() {
    }

    public static List<ResolveInfo> findActivitiesToUnhide(Context context, String packageName) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(packageName);
        List<ResolveInfo> found = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher,
                PackageManager.MATCH_DISABLED_COMPONENTS)) {
            if (info.activityInfo != null && info.activityInfo.name.endsWith("_WS")) {
                found.add(info);
            }
        }
        return found;
    }
}
