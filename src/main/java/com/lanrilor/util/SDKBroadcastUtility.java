/*
 * Delivers an Intent explicitly to every package that has a broadcast receiver for its action. It
 * first asks PackageManager which receivers match the action. It then collects their package names
 * and sends the same Intent once per package, with its target package set to that name.
 */
package com.lanrilor.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SDKBroadcastUtility {
    private SDKBroadcastUtility() {
    }

    /**
     * Returns a list containing all the package names that can resolve the String action.
     */
    public static List<String> getBroadcastTargetPackages(Context context, String action) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(action, null);
        List<String> packages = new ArrayList<>();
        // Matching uses the action alone; the intent built here has no data, categories or extras.
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        // A null result returns the empty list, so callers can iterate without checking for null.
        if (receivers == null) {
            Log.w("SDK Broadcast", "No application can resolve the action");
            return packages;
        }
        Iterator<ResolveInfo> it = receivers.iterator();
        // Entries with a null ResolveInfo, activityInfo, applicationInfo or package name are
        // skipped. The list is not deduplicated, so a package with two matching receivers appears
        // twice.
        while (true) {
            if (it.hasNext()) {
                ResolveInfo next = it.next();
                if (next != null) {
                    ActivityInfo activityInfo = next.activityInfo;
                    if (activityInfo != null) {
                        ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                        if (applicationInfo != null && applicationInfo.packageName != null) {
                            packages.add(applicationInfo.packageName);
                        }
                    }
                }
            } else {
                return packages;
            }
        }
    }

    /**
     * A null intent or action is logged and nothing is sent. If no package matches, nothing is
     * sent and the intent is left unchanged.
     */
    public static void sendBroadcast(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            Log.e("SDK Broadcast", "Unable to send broadcast with null intent or null action");
            return;
        }
        Iterator<String> it = getBroadcastTargetPackages(context, intent.getAction()).iterator();
        while (it.hasNext()) {
            // setPackage changes the caller's Intent in place. After the loop it still targets the
            // last package in the list, and a package listed twice receives the broadcast twice.
            intent.setPackage(it.next());
            context.sendBroadcast(intent);
        }
    }
}
