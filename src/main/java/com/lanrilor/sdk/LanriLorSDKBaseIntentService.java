package com.lanrilor.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import com.lanrilor.event.JobManager;
import com.lanrilor.sdk.profile.AnchorAppStatus;
import com.lanrilor.sdk.profile.ApplicationProfile;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import com.lanrilor.util.Logger;

/**
 * The app's service for the anchor's broadcasts (the app names it <package>.LanriLorSDKIntentService).
 * Each broadcast is dispatched on its "message_type" to the app's callbacks, with what the anchor
 * app reports at that time.
 */
public abstract class LanriLorSDKBaseIntentService extends AWJobIntentService {

    private static final String TAG = "LanriLorSDKIntentService";
    private static final int JOB_ID = 0x1a5d;

    /** The anchor app's status changed. */
    public abstract void l(Context context, AnchorAppStatus anchorAppStatus);

    /** The application profile changed. */
    public abstract void p(Context context, String defaultMode, ApplicationProfile profile);

    /** The managed application configuration changed. */
    public abstract void o(Bundle appConfig);

    /** The device entered or left shared device mode. */
    public abstract void m(Context context, boolean sharedDeviceMode);

    public abstract void onClearAppDataCommandReceived(Context context, ClearReasonCode reasonCode);

    public static void runIntentService(Context context, Intent intent, String className) {
        JobIntentService.enqueueWork(context, new ComponentName(context.getPackageName(), className),
                JOB_ID, intent);
    }

    @Override
    public void onHandleWork(Intent intent) {
        super.onHandleWork(intent);
        b(this, intent);
    }

    public static void b(LanriLorSDKBaseIntentService service, Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        Context context = service.getApplicationContext();
        Logger.d(TAG, "message " + messageType);
        try {
            if ("clear_app_data".equals(messageType)) {
                ClearCommand command = new ClearCommand();
                if (command.perform(context, JobManager.toData(intent))) {
                    service.onClearAppDataCommandReceived(context,
                            ClearReasonCode.getClearReasonCode(command.getReasonCode()));
                }
            } else if ("anchor_app_status".equals(messageType)) {
                service.l(context, SDKManager.init(context).getAnchorAppStatus());
            } else if ("app_profile".equals(messageType)) {
                service.p(context, intent.getStringExtra("default_mode"),
                        SDKManager.init(context).getApplicationProfile());
            } else if ("app_config".equals(messageType)) {
                service.o(SDKManager.init(context).getApplicationConfiguration());
            } else if ("shared_device_mode".equals(messageType)) {
                service.m(context, intent.getBooleanExtra("shared_device_mode", false));
            }
        } catch (LanriLorSDKException e) {
            Logger.e(TAG, "Cannot read the anchor app for " + messageType, e);
        }
    }
}
