/*
 * Receives LanriLor SDK broadcasts and package-change broadcasts and routes them to the app's own
 * LanriLorSDKIntentService, whose class name is built from the app package name. onReceive
 * rewrites the legacy enrollment-complete action into the generic SDK action, sends any non-SDK
 * action to handlePackageAction, and otherwise dispatches on the message_type extra. When the
 * enrolled anchor app is fully removed, an upgraded notice goes out first; for the two workspace
 * packages, hidden activities are then re-enabled and an app-data clear is requested.
 */
package com.lanrilor.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lanrilor.event.JobManager;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import com.lanrilor.util.Logger;

import java.util.List;

public class AbstractSDKBroadcastReceiver extends BroadcastReceiver
{
    @Deprecated
    private static final String enrollCompleteAction = "com.lanrilor.enrollment.NOTIFYENROLLCOMPLETE";

    private String serviceClassName(Context context)
    {
        return buildServiceClassName(context);
    }

    /**
     * E.g. package com.example yields com.example.LanriLorSDKIntentService, the class every
     * delegated intent is addressed to.
     */
    private static final String buildServiceClassName(@NonNull Context context)
    {
        return context.getPackageName() + ".LanriLorSDKIntentService";
    }

    /**
     * The per-app action, e.g. com.example.airwatchsdk.BROADCAST, is one of the three accepted SDK
     * actions.
     */
    private static final String buildBroadcastAction(@NonNull Context context)
    {
        return context.getPackageName() + ".airwatchsdk.BROADCAST";
    }

    /**
     * Makes the caller's intent explicit for the SDK service, flags it for an app-data clear and
     * schedules it through JobManager; the passed intent is modified in place.
     */
    public static void clearAppData(Context context, Intent intent)
    {
        Log.d("LanriLorSDK", "sending intent to service to clear app data");
        intent.setClassName(context, buildServiceClassName(context));
        intent.putExtra("need_clear_appdata", true);
        JobManager.runJob(context, intent);
    }

    private void handlePackageAction(Context context, Intent intent)
    {
        String action = intent.getAction();
        Uri data = intent.getData();
        // The package name is the scheme-specific part of the package URI, e.g.
        // package:com.example gives com.example.
        String packageName = data.getSchemeSpecificPart();
        boolean isUpgrade = false;
        // Only a full removal of the enrolled anchor app passes; any other package action, or any
        // other package, is ignored.
        if (!Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action) || !SDKManager.isEnrolledAnchorAppPackage(context, packageName))
        {
            return;
        }
        // A full removal is treated as not replacing the package, so both the log and the upgraded
        // notice report false.
        String isUpgradeString = "false";
        Log.v("LanriLorSDK", "Handling package action intent. Package name: " + packageName + "; "
                + "Action is: " + action + "; " + "isReplacing: " + isUpgradeString);
        //send this broadcast first
        sendAnchorAppUpgradedBroadcast(context, isUpgrade);

        //after that only perform clear app data.
        if (packageName.equalsIgnoreCase("com.lanrilor.workspace")
                || packageName.equalsIgnoreCase("com.lanrilor.vmworkspace"))
        {
            String sdkContextPkg = context.getPackageName();
            // Each returned activity is re-enabled under its name with every _WS removed, e.g.
            // .MainActivity_WS becomes .MainActivity; DONT_KILL_APP keeps the running process
            // alive while the component state changes.
            List<ResolveInfo> acts = AppIconHideService.findActivitiesToUnhide(context, sdkContextPkg);
            for (ResolveInfo ri : acts)
            {
                ComponentName unhideActivity = new ComponentName(
                        sdkContextPkg,
                        ri.activityInfo.name.replace("_WS", ""));
                context.getPackageManager().setComponentEnabledSetting(unhideActivity,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            }
            // Built locally, so is_local_broadcast is true, unlike the false set on received SDK
            // broadcasts in onReceive; the reason code records the uninstall.
            Intent intentMessage = new Intent();
            intentMessage.putExtra("message_type", "clear_app_data");
            intentMessage.putExtra("need_clear_appdata", true);
            intentMessage.putExtra("is_local_broadcast", true);
            intentMessage.putExtra("clear_app_request_code", ClearReasonCode.ANCHOR_APP_UN_INSTALLED);
            Logger.w("LanriLorSDK", "Perform Clear App Data due to anchor app uninstallation");
            LanriLorSDKBaseIntentService.runIntentService(context, intentMessage, serviceClassName(context));
        }

    }

    private boolean isLanriLorAction(@NonNull Context context, @NonNull String action)
    {
        return (action.equals(buildBroadcastAction(context))
                || action.equals("com.lanrilor.sdk.PROFILE_BROADCAST_ACTION")
                || action.equals("com.lanrilor.sdk.BROADCAST"));
    }

    /**
     * Sent straight to the SDK service rather than broadcast, with is_anchorapp_upgrade carrying
     * the flag.
     */
    private void sendAnchorAppUpgradedBroadcast(Context context, boolean isUpgrade)
    {
        Log.v("LanriLorSDK", "Send broadcast to inform apps about the AnchorApp upgrade. isUpgrade : " + isUpgrade);
        final Intent intent = new Intent("com.lanrilor.sdk.INTENT_ANCHORAPP_UPGRADED");
        intent.putExtra("message_type", "anchor_app_upgraded");
        intent.putExtra("is_anchorapp_upgrade", isUpgrade);
        LanriLorSDKBaseIntentService.runIntentService(context, intent, serviceClassName(context));
    }

    public static void startServiceForAnchorAppUpgrade(@NonNull final Context appContext)
    {
        // Runs on a new thread; if refreshBinding throws, the error is logged and no upgrade
        // intent is sent.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    SDKManager.refreshBinding(appContext);
                    Intent intent = new Intent("com.lanrilor.sdk.INTENT_ANCHORAPP_UPGRADED");
                    intent.putExtra("message_type",
                            "anchor_app_upgraded");
                    intent.putExtra("is_anchorapp_upgrade", true);
                    LanriLorSDKBaseIntentService.runIntentService(appContext, intent, buildServiceClassName(appContext));
                }
                catch (LanriLorSDKException e)
                {
                    Log.e("LanriLorSDK", "Login: error retrieving the data; " + e.getMessage());
                }
            }
        }).start();

    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Delegates LanriLor broadcasts to the app's SDK intent service.
        String action = intent.getAction();
        Log.v("LanriLorSDK", "Received broadcast for action:" + action);

        // Enrollment completion from the agent is treated as a generic SDK broadcast.
        if (enrollCompleteAction.equals(action))
        {
            // Only the local variable changes so the check below accepts it; the intent itself
            // keeps the legacy action string.
            action = "com.lanrilor.sdk.BROADCAST";
            intent.putExtra("message_type",
                    "enrollment_complete").
                    putExtra("broadcast_from",
                            "com.lanrilor.androidagent");
        }


        // Actions outside the three SDK actions, including package broadcasts, go to
        // handlePackageAction and never reach the message_type dispatch.
        if (!isLanriLorAction(context, action))
        {
            handlePackageAction(context, intent);
            return;
        }

        String className = serviceClassName(context);
        // Marks the intent as received from outside before routing; every branch below forwards
        // this same intent object.
        intent.putExtra("is_local_broadcast", false);

        String messageType = intent.getStringExtra("message_type");

        if ("clear_app_data".equals(messageType))
        {
            clearAppData(context.getApplicationContext(), intent);
        }
        else if ("anchor_app_check_out".equals(messageType) ||
                "anchor_app_check_in".equals(messageType))
        {
            // Check-out and check-in go through JobManager with an explicit class on API 26 and
            // above, and start the service directly on older releases, as other message types
            // always do.
            boolean oreoOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            if (oreoOrAbove)
            {
                intent.setClassName(context, className);
                JobManager.runJob(context, intent);
            }
            else
            {
                LanriLorSDKBaseIntentService.runIntentService(context, intent, className);
            }
        }
        else
        {
            LanriLorSDKBaseIntentService.runIntentService(context, intent, className);
        }

        Log.v("LanriLorSDK", "Delegated broadcast to IntentService: " + className);
    }
}
