/*
 * Runs one WorkManager job by reading a message type from the worker's input data and passing it
 * to a WSSDKAction built from the same context and input. The action's boolean result becomes the
 * job's success or failure. The action is created in the constructor, so the input data is already
 * bound to it before doWork runs. Tests can swap it first.
 */
package com.lanrilor.event.scheduler;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.jvm.internal.Intrinsics;

@RequiresApi(Build.VERSION_CODES.O)
public final class WS1SDKWorker extends Worker {
    public final Context context;
    /**
     * Replaced only through the test setter; otherwise it is the one built in the constructor.
     */
    public WSSDKAction action;

    @Override
    public Result doWork() {
        String messageType = getInputData().getString("message_type");
        // The message_type key must be present in the input data; if it is absent, checkNotNull
        // throws a NullPointerException before the action runs.
        Intrinsics.checkNotNull(messageType);
        boolean actionResult = action.handleAction(messageType);

        // True maps to Result.success and false to Result.failure, so WorkManager does not retry
        // the job in either case.
        if (actionResult) {
            Result success = Result.success();
            Intrinsics.checkNotNullExpressionValue(success, "success()");
            return success;
        } else {
            Result failure = Result.failure();
            Intrinsics.checkNotNullExpressionValue(failure, "failure()");
            return failure;
        }
    }

    public final Context getContext() {
        return context;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public final void resetWorkAction$LanriLorSDK_release(WSSDKAction waction) {
        Intrinsics.checkNotNullParameter(waction, "waction");
        this.action = waction;
    }

    public WS1SDKWorker(Context context, WorkerParameters params) {
        super(context, params);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");

        this.context = context;
        Data inputData = getInputData();
        Intrinsics.checkNotNullExpressionValue(inputData, "inputData");

        this.action = new WSSDKAction(context, inputData);
    }
}
