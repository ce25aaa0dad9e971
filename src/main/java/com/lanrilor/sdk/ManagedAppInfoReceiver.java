package com.lanrilor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Defines a BroadcastReceiver to receive intents for information about the app being managed by the SDK.
 */
public abstract class ManagedAppInfoReceiver extends BroadcastReceiver {
    protected static final String managementStatusAction = "com.lanrilor.android.MANAGEMENT_STATUS_ACTION";
    protected static final String managementConfigAction = "com.lanrilor.android.MANAGEMENT_CONFIG_ACTION";
    protected static final String managementStatusExtra  = "management_status_change";
    protected static final String managedConfigurationExtra = "managed_configuration";
    private static final String managedAppConfigRequestAction = "com.lanrilor.android.MANAGED_APP_CONFIG_REQUEST";
    private static final String managedAppStatusRequestAction = "com.lanrilor.android.MANAGED_APP_STATUS_REQUEST";
    private static final String managedAppConfigPackageExtra = "com.lanrilor.android.MANAGED_APP_CONFIG_PACKAGE_EXTRA";

    /**
     * Requests the current app configuration (if app is being managed)
     *
     * @param context The context
     * @param packageName The android package name
     */
    public static void requestAppConfig(Context context, String packageName){
        // Implicit broadcast with no target package. The package name travels in an extra to say
        // which app's configuration is requested.
        Intent i = new Intent();
        i.setAction(managedAppConfigRequestAction);
        i.putExtra(managedAppConfigPackageExtra, packageName);
        context.sendBroadcast(i);
        // The package name is used as the log tag.
        Log.d(packageName, "Sending request for app config.");
    }

    /**
     * Requests the current application managed status.
     *
     * @param context The context
     */
    public static void requestManagementStatus(Context context){
        // Unlike requestAppConfig, this carries no package extra.
        Intent i = new Intent();
        i.setAction(managedAppStatusRequestAction);
        context.sendBroadcast(i);
        Log.d("AW_SDK", "Sending request for app management status.");
    }

    /**
     * The application configuration changed.
     *
     * @param context The context
     * @param managedConfiguration The latest application configuration
     */
    public abstract void onManagedConfigChanged(Context context, String managedConfiguration);

    /**
     * The application management status changed
     *
     * @param context The context
     * @param isManaged True if managed
     */
    public abstract void onManagementStatusChanged(Context context, boolean isManaged);

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without an action makes action null, and contentEquals then throws. Actions
        // other than the two management actions are ignored.
        String action = intent.getAction();
        if(action.contentEquals(managementConfigAction)) {
            // getStringExtra yields null when the configuration extra is absent, so
            // implementations must accept null.
            onManagedConfigChanged(context, intent.getStringExtra(managedConfigurationExtra));
        }else if(action.contentEquals(managementStatusAction)){
            // A missing status extra is reported as not managed (false).
            onManagementStatusChanged(context, intent.getBooleanExtra(managementStatusExtra, false));
        }
    }
}
