/*
 * A ResultReceiver that turns a shared-device operation result into a callback. The handler is
 * bound to the main looper, so results are delivered on the main thread. Code 200 goes to
 * onSuccess, code 400 goes to onError, and any other code is dropped. The callback is fixed at
 * construction and is the receiver's only state.
 */
package com.lanrilor.sdk.shareddevice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SharedDeviceResultReceiver extends ResultReceiver {
    public static final int RESULT_SUCCESS = 200;
    public static final int RESULT_FAILURE = 400;

    public static final String SHARED_DEVICE_OPERATION = "operation";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String CLEAR_APP_DATA_ON_LOGOUT = "clear_app_data_on_logout";
    public static final String GROUP_ID = "group_id";
    public static final String CHECKIN_RESULT_CODE = "checkin_result_code";

    public static final Companion Companion = new Companion(null);

    /**
     * Implemented by the caller. Exactly one of its methods runs per result with code 200 or 400,
     * and neither runs for other codes.
     */
    public interface ResultReceiverCallBack {
        void onSuccess(Bundle resultData);

        void onError(Bundle errorData);
    }

    private final ResultReceiverCallBack callback;

    public SharedDeviceResultReceiver(ResultReceiverCallBack sharedDeviceResultReceiverCallback) {
        // Posting through a main-looper Handler means onReceiveResult runs on the UI thread,
        // whichever thread calls send().
        super(new Handler(Looper.getMainLooper()));
        // Throws for a null callback before it is stored, so onReceiveResult never has to check
        // for null.
        Intrinsics.checkNotNullParameter(sharedDeviceResultReceiverCallback, "sharedDeviceResultReceiverCallback");
        callback = sharedDeviceResultReceiverCallback;
    }

    public final ResultReceiverCallBack getSharedDeviceResultReceiverCallback() {
        return callback;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        ResultReceiverCallBack callback = this.callback;
        // Worked cases: 200 calls onSuccess(resultData), 400 calls onError(resultData), and 500 or
        // 0 returns without calling either. resultData is passed through as received, and it may
        // be null.
        if (resultCode != RESULT_SUCCESS) {
            if (resultCode != RESULT_FAILURE) return;
            callback.onError(resultData);
            return;
        }
        callback.onSuccess(resultData);
    }

    /**
     * Has no members of its own. The public constructor taking a DefaultConstructorMarker only
     * delegates to the private no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
