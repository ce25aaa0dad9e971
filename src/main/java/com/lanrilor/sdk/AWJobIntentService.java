package com.lanrilor.sdk;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentServiceWrapper;

/**
 * A JobIntentService that forwards each work item to handleIntent.
 */
@SuppressWarnings("WeakerAccess")
public class AWJobIntentService extends JobIntentServiceWrapper {

    private static final String logTag = "AW Background Service";

    /**
     * Used to handle broadcast received.
     *
     * @param intent the intent passed to the service
     */
    @SuppressWarnings({"deprecation", "override"})
    @Deprecated
    public void handleIntent(Intent intent) {
    }

    /**
     * Used to handle broadcast received.
     * This is the method you should implement to instead of {@link AWJobIntentService#handleIntent(Intent)}
     *
     * @param intent the intent broadcasted to the app
     */
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        Log.d(logTag, "hanlde intent for " + this);
        // Forwarding keeps subclasses that only override the deprecated handleIntent working.
        handleIntent(intent);
    }
}
