package com.lanrilor.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lanrilor.event.scheduler.WS1SDKWorker;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

/**
 * Runs an anchor broadcast as WorkManager work (WS1SDKWorker), its extras as the work's input.
 */
public final class JobManager {

    private JobManager() {
    }

    public static void runJob(Context context, Intent intent) {
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(WS1SDKWorker.class)
                .setInputData(toData(intent)).build());
    }

    /**
     * The extras that the event actions read; a ClearReasonCode goes in as its reason code.
     */
    public static Data toData(Intent intent) {
        Bundle extras = intent.getExtras();
        Data.Builder data = new Data.Builder();
        if (extras == null) {
            return data.build();
        }
        data.putString("message_type", extras.getString("message_type"))
                .putString("message_token", extras.getString("message_token"))
                .putBoolean("is_local_broadcast", extras.getBoolean("is_local_broadcast", false))
                .putBoolean("need_clear_appdata", extras.getBoolean("need_clear_appdata", false));
        Object code = extras.get("clear_app_request_code");
        if (code instanceof ClearReasonCode) {
            data.putInt("clear_app_request_code", ((ClearReasonCode) code).getReasonCode());
        } else if (code instanceof Integer) {
            data.putInt("clear_app_request_code", (Integer) code);
        }
        return data.build();
    }
}
