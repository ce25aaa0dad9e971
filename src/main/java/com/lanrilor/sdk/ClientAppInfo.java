/*
 * Models one application managed through the SDK service: its install state, path, package and
 * version, plus two action bitmasks, one for what is eligible and one for what was last requested.
 * takeAction() checks the requested bit against eligibleAction, packs this object into a Bundle
 * and sends it to the service with resultReceiver. The service answers through ClientInfoReceiver
 * on the main looper, which refreshes state and eligibleAction from the reply and notifies the
 * status listener. Fields are public and mutable, so the receiver and callers share and overwrite
 * the same state.
 */
package com.lanrilor.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.lanrilor.sdk.appinfo.AppStatusListener;
import com.lanrilor.sdk.appinfo.ClientAppInfoHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ClientAppInfo represents an internal application managed through the SDK service.
 * <p>
 * Developers instantiate the {@link ClientAppInfo}, and provide it with the path of the application.
 */

public class ClientAppInfo {

    /**
     * Int constants for the state field; takeAction() does not check them, and ClientInfoReceiver
     * copies whatever state the service reports.
     */
    public interface ClientAppState {

        int NOT_AVAILABLE = -1;
        int DOWNLOAD_IN_PROGRESS = 0;
        int DOWNLOADED = 1;
        int INSTALLATION_IN_PROGRESS = 2;
        int INSTALLED = 3;
        int FAILED = 4;
        int CANCELLED = 5;

        @Retention(RetentionPolicy.SOURCE)
        @interface Values {}
    }

    /**
     * Action values are bit flags, so several can be combined with bitwise OR and tested with a
     * bitwise AND, as isActionAvailable() does.
     */
    public interface Action {

        int NONE = 0x0;
        int INSTALL = 0x1;
        int UPDATE = 0x2;
        int REMOVE = 0x4;
        /**
         * MAX is INSTALL | UPDATE | REMOVE (0x1 | 0x2 | 0x4 = 0x7), which is why the annotation's
         * range stops at 7.
         */
        int MAX = 0x7;

        @Retention(RetentionPolicy.SOURCE)
        @IntRange(from = 0, to = 7)
        @interface Values {}
    }

    /**
     * The only two result codes ClientInfoReceiver acts on; any other code neither updates fields
     * nor reaches the listener.
     */
    public static final int SUCCESS_CODE = 200;
    public static final int FAILURE_CODE = 400;

    public int state;
    public String packageName;
    public String appPath;
    public String version;
    @Action.Values
    public int requestedAction;
    @Action.Values
    public int eligibleAction;
    /**
     * Set either directly or by takeAction() when it is given a non-null listener; read by
     * ClientInfoReceiver when a result arrives.
     */
    public AppStatusListener statusListener = null;

    /**
     * A non-static inner class, so each receiver writes into the ClientAppInfo that created it.
     */
    public class ClientInfoReceiver extends ResultReceiver {

        public ClientInfoReceiver(Handler handler) {
            super(handler);
        }

        /**
         * Receives the callback from {@link ILanriLorSDKService}.
         * <p>
         * If there is a status listener registered, notify it through
         * {@link AppStatusListener#onSuccess(Bundle)} or
         * {@link AppStatusListener#onFailure(Bundle)}.
         */
        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {

            super.onReceiveResult(resultCode, resultData);

            Log.d("ClientAppInfo", " onReceiveResult - resultCode : " + resultCode);

            // A success reply carries the service's updated view of the app as a Bundle, converted
            // back with the same helper takeAction() uses to build the request.
            if (resultCode == SUCCESS_CODE) {

                // Get updated ClientAppInfo and update state, eligibleAction.
                ClientAppInfo updatedInfo = ClientAppInfoHelper.convertBundleToAppInfo(resultData);
                // A reply that does not convert leaves state and eligibleAction untouched, but the
                // listener below is still told of success.
                if (updatedInfo != null) {
                    // Clears the pending request once the service has reported a successful
                    // outcome for it.
                    ClientAppInfo.this.requestedAction = Action.NONE;
                    ClientAppInfo.this.state = updatedInfo.state;
                    ClientAppInfo.this.eligibleAction = updatedInfo.eligibleAction;
                }
            }

            // The listener is called on the main looper, after the fields above are updated, so it
            // sees the refreshed state.
            if (statusListener != null) {
                if (resultCode == SUCCESS_CODE) {
                    statusListener.onSuccess(resultData);
                }

                if (resultCode == FAILURE_CODE) {
                    statusListener.onFailure(resultData);
                }
            }
        }
    }

    /**
     * One receiver per instance, built in the constructor and sent with every takeAction()
     * request.
     */
    public final ResultReceiver resultReceiver;

    public ClientAppInfo(Context context, int state, String appPath, String packageName, String version) {
        // Both action masks start at NONE, so isActionAvailable() is false for every non-zero
        // action until eligibleAction is set.
        this(state, appPath, packageName, version, Action.NONE, Action.NONE);
    }

    public ClientAppInfo(int state,
                          String appPath,
                          String packageName,
                          String version,
                          @Action.Values int requestedAction,
                          @Action.Values int eligibleAction) {
        this.state = state;
        this.appPath = appPath;
        this.packageName = packageName;
        this.version = version;
        this.requestedAction = requestedAction;
        this.eligibleAction = eligibleAction;
        // Binding the handler to the main looper makes onReceiveResult run on the main thread,
        // whatever thread the service replies on.
        this.resultReceiver = new ClientInfoReceiver(new Handler(Looper.getMainLooper()));
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Action.Values
    public int getRequestedAction() {
        return requestedAction;
    }

    public void setRequestedAction(@Action.Values int action) {
        requestedAction = action;
    }

    @Action.Values
    public int getEligibleAction() {
        return eligibleAction;
    }

    public void setEligibleAction(@Action.Values int action) {
        eligibleAction = action;
    }

    public void setStatusListener(AppStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public AppStatusListener getStatusListener() {
        return statusListener;
    }

    public ResultReceiver getResultReceiver() {
        return resultReceiver;
    }

    /**
     * Check if any action eligible for the {@link ClientAppInfo} matches the desired action.
     *
     * @param action desired action for the application.
     * @return true if the desired action is available; false otherwise.
     */
    public boolean isActionAvailable(@Action.Values int action) {
        // The masked bits must equal the requested bits. Example: eligibleAction 0x3 and action
        // UPDATE 0x2 give 0x3 & 0x2 = 0x2, so true; action REMOVE 0x4 gives 0x0, so false. NONE
        // (0) is always true, and a combined action needs every bit it contains.
        return action == (eligibleAction & action);
    }

    /**
     * Check if updates are available for this {@link ClientAppInfo}
     *
     * @return true if updates are available; false otherwise.
     */
    public boolean isUpdateAvailable() {
        return isActionAvailable(Action.UPDATE);
    }

    /**
     * Requests the SDK to perform the user's desired action (if available) on the internal
     * managed application represented by this {@link ClientAppInfo} instance.
     *
     * @param action   {@link Action} that the developer would like the SDK to perform on the managed application.
     * @param listener callback for the result of the action taken.
     * @return true, if the action is requested to the SDK service; false, otherwise.
     */
    public boolean takeAction(@Action.Values int action, @Nullable AppStatusListener listener) {
        boolean result = false;

        // Nothing is sent and false is returned when any requested bit is not in eligibleAction.
        if (isActionAvailable(action)) {
            // Stored before the Bundle is built, so the service receives the requested action; it
            // stays set even if the request below fails.
            requestedAction = action;
            // A null listener keeps whatever listener was registered before.
            if (listener != null) {
                statusListener = listener;
            }
            Log.d("ClientAppInfo", " ClientAppInfo.class : takeAction() " + action);

            // Taken after requestedAction is updated so the snapshot includes it.
            Bundle bundledAppInfo = ClientAppInfoHelper.convertAppInfoToBundle(this);
            ILanriLorSDKService sdkService;

            try {
                sdkService = SDKManager.getService();

                // With no service, nothing is sent and the result stays false.
                if (sdkService != null) {
                    Log.d("ClientAppInfo", " ClientAppInfo.class : handleAction() ");

                    try {
                        // The service's boolean becomes the return value; the actual outcome comes
                        // later through resultReceiver.
                        result = sdkService.takeApplicationAction(bundledAppInfo, resultReceiver);

                    } catch (Exception e) {
                        // Any failure of the remote call is passed to SDKManager with the
                        // service-unavailable code, and false is returned.
                        SDKManager.handleError(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
                    }
                }

            } catch (LanriLorSDKException e) {
                // getService() failures are only logged, so callers see just a false return.
                Log.e("ClientAppInfo", e.getMessage());
            }

        }

        return result;
    }

    @Override
    public String toString() {
        return "ClientAppInfo{" +
                "state=" + state +
                ", eligibleAction=" + eligibleAction +
                ", requestedAction=" + requestedAction +
                ", packageName='" + packageName + '\'' +
                ", appPath='" + appPath + '\'' +
                ", version='" + version + '\'' +
                ", statusListener=" + statusListener +
                ", resultReceiver=" + resultReceiver +
                '}';
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ClientAppInfo that = (ClientAppInfo) object;

        if (state != that.state) {
            return false;
        }

        if (eligibleAction != that.eligibleAction) {
            return false;
        }

        if (requestedAction != that.requestedAction) {
            return false;
        }

        // packageName is compared without a null check, unlike the other string fields.
        if (!packageName.equals(that.packageName)) {
            return false;
        }

        if (appPath != null ? !appPath.equals(that.appPath) : that.appPath != null) {
            return false;
        }

        if (version != null ? !version.equals(that.version) : that.version != null) {
            return false;
        }

        if (statusListener != null ? !statusListener.equals(that.statusListener) : that.statusListener != null) {
            return false;
        }

        return resultReceiver != null ? resultReceiver.equals(that.resultReceiver) : that.resultReceiver == null;
    }

    @Override
    public int hashCode() {
        // Combines the fields that equals() compares, in the same order with the factor 31, so
        // equal objects get equal hashes.
        int result = state;
        result = 31 * result + eligibleAction;
        result = 31 * result + requestedAction;
        result = 31 * result + packageName.hashCode();
        result = 31 * result + (appPath != null ? appPath.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (statusListener != null ? statusListener.hashCode() : 0);
        result = 31 * result + (resultReceiver != null ? resultReceiver.hashCode() : 0);
        return result;
    }
}
