package com.lanrilor.sdk;

import static com.lanrilor.sdk.SDKStatusCode.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lanrilor.bizlib.model.CertificateDefinition;
import com.lanrilor.log.CSDKLogInfoProvider;
import com.lanrilor.log.LogInfoManager;
import com.lanrilor.log.SDKLogManager;
import com.lanrilor.sdk.appinfo.ClientAppInfoHelper;
import com.lanrilor.sdk.logger.AWLog;
import com.lanrilor.sdk.mtd.ContentSecurityStatus;
import com.lanrilor.sdk.operationaldata.OpDataUtil;
import com.lanrilor.sdk.profile.AnalyticsEventQueue;
import com.lanrilor.sdk.profile.AnchorAppStatus;
import com.lanrilor.sdk.profile.ApplicationProfile;
import com.lanrilor.sdk.profile.IBaseConfiguration;
import com.lanrilor.sdk.profile.IntegratedAuthenticationProfile;
import com.lanrilor.sdk.profile.LoggingProfile;
import com.lanrilor.sdk.profile.PasscodePolicy;
import com.lanrilor.sdk.profile.RestrictionPolicy;
import com.lanrilor.sdk.shareddevice.CheckoutResponse;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import com.lanrilor.sdk.shareddevice.SharedDeviceStatus;
import com.lanrilor.util.AppSignatureUtility;
import com.lanrilor.util.Logger;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static façade over the anchor app's bound ILanriLorSDKService. All connection state is held in
 * static fields shared by the whole process. Most instance methods call connect() first, then
 * translate the anchor app's integer status codes into a boolean, a value or an
 * LanriLorSDKException.
 */
public final class SDKManager {

    /**
     * Request codes passed to startActivityForResult. LOGIN_PASSCODE_REQUEST is used by
     * validateSSOSession, and VALIDATE_AUTHENTICATION_REQUEST by startSsoLoginActivity.
     * LOGIN_PASSCODE_REQUEST is also sent as the dialog_type extra by
     * endSSOSessionAndPromptPasscod.
     */
    public static final int SET_PASSCODE_REQUEST = 10;
    public static final int SSO_AUTHENTICATION_REQUEST = 11;
    public static final int LOGIN_PASSCODE_REQUEST = 12;
    public static final int VALIDATE_AUTHENTICATION_REQUEST = 13;

    /**
     * Zero until onServiceConnected stores the anchor's reported version, and reset to zero on
     * disconnect. Methods gate features on this value, for example 11 for the enrollment state and
     * 14 for the content security calls.
     */
    public static int apiVersion = 0;
    public static ILanriLorSDKService service = null;
    public static SDKManager instance = null;
    public static Context context = null;
    /**
     * Created fresh on each connect attempt and cleared after the wait. onServiceConnected checks
     * for null, because a connection can also arrive after a rebind that no caller is waiting for.
     */
    public static CountDownLatch bindLatch = null;
    /**
     * Remembered so that onServiceConnected can persist which anchor package was bound.
     */
    public static String bindingPackageName = null;

    public static final ServiceConnection serviceConnection = new MyServiceConnection();
    public static final IBinder.DeathRecipient deathRecipient = new MyDeathRecipient();

    /**
     * Base64-encoded signing certificates an anchor package must match before it is used for
     * binding. A new anchor signer has to be appended here.
     */
    public static final String[] anchorAppSignatures = new String[] {

            "MIICUTCCAbqgAwIBAgIES2IHpTANBgkqhkiG9w0BAQUFADBtMRAwDgYDVQQGEwdVbmtub3duMRAwDgYDVQQIEwdVbmtub3duMRAwDgYDVQQHEwdVbmtub3duMREwDwYDVQQKEwhBaXJXYXRjaDEQMA4GA1UECxMHVW5rbm93bjEQMA4GA1UEAxMHVW5rbm93bjAeFw0xMDAxMjgyMTU0NDVaFw0zNzA2MTUyMTU0NDVaMG0xEDAOBgNVBAYTB1Vua25vd24xEDAOBgNVBAgTB1Vua25vd24xEDAOBgNVBAcTB1Vua25vd24xETAPBgNVBAoTCEFpcldhdGNoMRAwDgYDVQQLEwdVbmtub3duMRAwDgYDVQQDEwdVbmtub3duMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCb6dXyXFztqu+0UJrhhQ5JejJokKxntGLeJ/IiTxJzXYMqe13slO8bh5bSvOOCfHTTSakOeaI5E1jBAgs0+5v0s90VGKBkAHk+85/XpfuJarf8q66w7aIAc5FtB12SYONLLdCJXSVooOwmWY8bL16OWFH+RHm/gDf1hwXX4dEMjQIDAQABMA0GCSqGSIb3DQEBBQUAA4GBAFeiL6z869Z8JVJvdNGOLC05GnozgceBbxdL9gAIJvW5jZ/J9wRYQiJijhiXG3mhDluhXkncqaT0IA8gjFyoYRosKL3S6FN6cT+o4XdfwXjWNGzfJ88jiOd12QaUOC8WAhxOMPr5jYYg72f1+a2jcNu9CawhsDWt4HEjSccI7t/M",
            "MIIDVTCCAj2gAwIBAgIEWsP6ujANBgkqhkiG9w0BAQsFADBbMQswCQYDVQQGEwJ1czELMAkGA1UECBMCZ2ExDDAKBgNVBAcTA2F0bDERMA8GA1UEChMIYWlyd2F0Y2gxDDAKBgNVBAsTA2RldjEQMA4GA1UEAxMHYW5kcm9pZDAeFw0xNTA1MDEyMDIzMjJaFw00MjA5MTYyMDIzMjJaMFsxCzAJBgNVBAYTAnVzMQswCQYDVQQIEwJnYTEMMAoGA1UEBxMDYXRsMREwDwYDVQQKEwhhaXJ3YXRjaDEMMAoGA1UECxMDZGV2MRAwDgYDVQQDEwdhbmRyb2lkMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvBxFngKwo5Mjeoj3V7Z3pfplXL/TGIfy0b3en9WefnPG/WMgOPA1pHWpZWeVLezB1YNvlVtZKAEt/3GJffOnrH78T8o6TmWek4BUpRllJpWCb1igzhjlIVXCkBRea4r4EHlDsKvrLZYR+NrisZWtkb7UJVgIr3qn2RAraHVP82uPDj9twVvto1ICNao0znCGNlGbZbnlTTNzHMEUSzbJS/dwk2FLl+8bh9xDwvT6O2DguvbssZHxi1LmAdsXGiV53oSFEYj1rdYzJXPy36t5ozb9LTukcVo3LKwwqx8lZoXWT3IDk2Lm7A9sP09pt05TjutfxRIhY51mhxsnV4zYmQIDAQABoyEwHzAdBgNVHQ4EFgQUxYhKWryVx5HUALSLxmYJWNdhMk4wDQYJKoZIhvcNAQELBQADggEBAKm9NVEH2O0pTFG0ODGZAvqBcOZ5eKArJaGa/VEXjBVXMoQL5ahyftpHAbha89YA8fMOi/pivHq0vAhpqr9pJaeXnyDQtDN4NkzVLCeEqor9H/XKA2PJt9Q2I1yUbhK6Mj3xqie6oHvuz0ObaZ41ivz+3QsIoPRBNmxVolox73yc3okxnRIon6K1v8bpRqanzwcYVoPRBfAXqZuFbwandEvMrf1dM9d80BX//C7OVdCpagMX+oHCOD3XIoRQWenTMFW7A1y19YVHDmpkP7iXV3ihnHsXoqmDheudEe0XonfjVJQ1nuYYhZJbg6+dUxB7h7Hl8x88yXRtY3f7fAZPICg=",
            "MIICtDCCAZygAwIBAgIET1opTDANBgkqhkiG9w0BAQUFADAcMRowGAYDVQQDExFBaXJXYXRjaCBBaXJXYXRjaDAeFw0xMjAzMDkxNjAxMTZaFw0zOTA3MjYxNjAxMTZaMBwxGjAYBgNVBAMTEUFpcldhdGNoIEFpcldhdGNoMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhyHNobIB9VU45Eu/MoL/Hq6M7kyBueeaxy5qXdSRyemY38DiPDoMo2gZaw5+O7keHfWMDYcb2pxPoG0aDwho30X/qhtxYYffY30/OSJN/bXSOTMZOGXxahgsNyWcmvYX2LG+K12Bqybn8eGBLxUKR2O9aItZ79JBkXYBs69Ow3S143WA4AUfx7nwf29nOTVBW0m4vANS1gSpLJdhTxm+xUY17yrqsRAjnqFMHRAmRV+HWLfatc2gpTkFCYR33ih8zFHJcDynHNQlAzNdmS/gcjZShzSL8NO9Wayins4oMl2AE1PsubnzlQrxx8D5A5Bkp0vMFPn0NQHVPd6Ce2fDOwIDAQABMA0GCSqGSIb3DQEBBQUAA4IBAQAx7/dj+fMc7q39FrqfeeliTxT9gh0byX0U5aIVYryTuKVZAHczS6hTppax3XLAM/IRD78aQjgJPdYz+i3+/xxnvgWTU+d7Q9oHMfmsvXdObwN80oYF2mNnAbGh6S0g+DPxDG9xbthWS9RGvQwwAk/RCJq9yDo5B2hlj2hw+o8Gz4jP9gZZBdQCQlLIQ9Tr92DAa/NkeOHVkM11uTlLYKpcdLkklTe/nzHDSyDw8N94iW2kMaw0NTiiFdsdu3geC6+OkXjcsvynL+vxcm70+QjLiTI6wceW1UcLa4WA41c9OrV9pljCrS4M5cELcbWm5raCbw/nEhTrebdsGTn9Qgzn"
    };

    private SDKManager() {
        // In framework-integrated apps no lifecycle observer is registered, so foreground events
        // are never reported from here.
        if (OpDataUtil.INSTANCE.isFrameworkIntegratedInApp()) {
            Logger.d("SDKManager",
                    "Framework integrated application. Disabling operational data reporting to Anchor app.");
            return;
        }
        Logger.d("SDKManager", "Client SDK only integration. Enabling operational data reporting to Anchor app.");
        Logger.d("SDKManager", "Registering app lifecycle observer for operational data reporting.");
        // The lifecycle observer is added through a post to the main looper, because
        // ProcessLifecycleOwner observers must be added on the main thread and this constructor
        // can run on a worker thread. getService() creates the instance, so registration happens
        // once per instance; deinit() nulls the instance, and a later init creates a new one that
        // registers again.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Report an operational data event whenever the app comes to the foreground
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onStart(@NonNull LifecycleOwner owner) {
                        // Reported on a worker thread, because connect() may block while waiting
                        // for a bind callback that is delivered on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Each onStart reports only when OpDataUtil says the reporting
                                    // interval has been reached. Failures are logged and never reach the
                                    // lifecycle.
                                    reportOperationalDataEvent("appForeground");
                                } catch (LanriLorSDKException e) {
                                    Logger.e("SDKManager", "Failed to report operational data event.", e);
                                }
                            }
                        }).start();
                    }
                });
            }
        });
    }

    /**
     * Idempotent: returns at once while a service is bound. It is static and synchronized on
     * SDKManager.class, so concurrent callers bind once. Throws
     * SDK_RES_DEVICE_INIT_WITHOUT_CONTEXT if init has not stored a context.
     */
    public static synchronized void connect() throws LanriLorSDKException {
        if (context == null) {
            throwIfError(SDK_RES_DEVICE_INIT_WITHOUT_CONTEXT);
        }

        if(service != null) {
            return;
        }

        bindLatch = new CountDownLatch(1);

        // bindingPackagename will be either Agent or Workspace
        bindingPackageName = getBindingPackageName(context);
        // A null or empty package means no signature-matching anchor app is installed.
        // throwIfError throws here, so the code below never sees a null package.
        if (bindingPackageName == null || bindingPackageName.isEmpty()) {
            Logger.e("LanriLorSDK", "Error in retrieving the AnchorApp. Binding Failed!!");
            throwIfError(SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        // The anchor's service class is looked up at runtime rather than fixed, because it can
        // differ between anchor apps.
        String className = findServiceClassName(bindingPackageName);
        if (className == null || className.isEmpty()) {
            Logger.e("LanriLorSDK", "Error in retrieving the Classname for binding. Binding Failed!!");
            throwIfError(SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        Intent intent = new Intent().setComponent(new ComponentName(bindingPackageName,
                className));

        boolean success = false;
        try {
            // A SecurityException is logged and left as success == false, so the caller gets
            // SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE rather than the SecurityException.
            success = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Logger.e("LanriLorSDK", "This application does not have permission to bind to AnchorSDK Service.", e);
        }

        if (!success) {
            throwIfError(SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }else {
            try {
                // Blocks for up to 30 seconds until onServiceConnected counts the latch down.
                // Android delivers that callback on the main thread, so connect() run from the
                // main thread cannot be released by it and always waits the full timeout. The
                // result of await is ignored, so after a timeout this method returns without
                // throwing even when service is still null.
                bindLatch.await(30000, TimeUnit.MILLISECONDS);
                bindLatch = null;
            } catch (InterruptedException e) {
                // An interrupt becomes SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE. The latch field is
                // not cleared on this path, and the next connect replaces it.
                handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
            }
        }
    }

    /***
     * Returns the bound service, creating the manager instance if needed.
     * @return the bound anchor app service
     * @throws com.lanrilor.sdk.LanriLorSDKException if not initialised or not bound
     */
    public static synchronized ILanriLorSDKService getService() throws LanriLorSDKException {
        // Does not bind. It fails with SDK_BINDING_SERVICE_ERROR unless init or connect has
        // already bound the service.
        if(context == null || service == null) {
            throw new LanriLorSDKException(SDKStatusCode.SDK_BINDING_SERVICE_ERROR);
        }

        // The instance is created lazily here, so its constructor (and the observer registration)
        // runs the first time a bound service is handed out.
        if(instance == null){
            instance = new SDKManager();
        }

        return service;
    }

    /**
     * Receives bind results for connect(). It publishes the service and its version to the static
     * fields and releases bindLatch.
     */
    public static class MyServiceConnection implements ServiceConnection {

        private MyServiceConnection() {}

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            ILanriLorSDKService sdkService = ILanriLorSDKService.Stub
                    .asInterface(binder);
            try {
                int version = sdkService.getAPIVersion();
                // saveSharedUIDPackageName is called only for anchor API versions above 3. Older
                // anchors are never sent it.
                if (version > 3) {
                    sdkService.saveSharedUIDPackageName(context.getPackageName());
                }
                service = sdkService;
                apiVersion = version;

                if (bindLatch != null) {
                    bindLatch.countDown();
                }

                // If app is enrolled, store current enrolled Anchor app package name which was used
                // for binding to the Anchor App Service.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // The stored package name lets getBindingPackageName prefer this anchor app on the
                // next bind. When the app is not enrolled, both the name and its version key are
                // blanked, so a stale anchor is not preferred later.
                if (service.isEnrolled() == SDKStatusCode.SDK_RES_SUCCESS.getStatusCode()) {
                    editor.putString("awSdkEnrolledAnchorAppPkgName", bindingPackageName).commit();
                } else {
                    editor.putString("awSdkEnrolledAnchorAppPkgName", "").commit();
                    editor.putString("awSdkEnrolledAnchorAppPkgNameVersion", "").commit();
                }

                // Register Death recipient so that we can rebind when the anchor app process dies.
                Logger.i("LanriLorSDK", "Registering the DeathRecipient!!");
                // The death recipient is linked only after service and apiVersion are set. If any
                // call above throws, no link is made and the latch is still released in the catch
                // block.
                binder.linkToDeath(deathRecipient, 0);
            } catch (Exception e) {
                if (bindLatch != null) {
                    bindLatch.countDown();
                }
                Logger.e("LanriLorSDK", "Exception on service connection", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Logger.e("LanriLorSDK", "service disconnected");
            service = null;
            // apiVersion is reset together with service, so version gates cannot pass on a stale
            // value while unbound.
            apiVersion = 0;
        }
    }

    /**
     * Rebinds when the anchor app's process dies.
     */
    public static class MyDeathRecipient implements IBinder.DeathRecipient {

        private MyDeathRecipient() {}

        @Override
        public void binderDied() {
            Log.i("LanriLorSDK", "Inside DeathRecipient.binderDied(). Binder process is killed!! De-Registering the DeathRecipient!!");
            // Unlinks first, so that the recipient is registered at most once per binder, then
            // tries to bind again. A failure to rebind is only logged.
            service.asBinder().unlinkToDeath(deathRecipient, 0);

            try {
                Log.i("LanriLorSDK", "Inside DeathRecipient.binderDied(). Called 'connect' to try and bind again!!");
                connect();
            } catch (LanriLorSDKException e) {
                Log.e("LanriLorSDK", "Exception when trying to bind again in binderDied() callback!!!" + e);

            }
        }
    }

    /**
     * This method is used to find the service class name based on the package name.
     * Returns the class name of the service inside anchor app
     * @param packageName will be either Agent or Workspace
     */
    public static String findServiceClassName(String packageName) {
        // Needs SDKManager.context to be set. Matching on the service action alone could resolve
        // services in several packages, so the result is filtered to the chosen package below.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("com.lanrilor.sdk.ILanriLorSDKService");
        List<ResolveInfo> resolveInfo = packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA);

        if (resolveInfo != null && !resolveInfo.isEmpty()) {
            for (ResolveInfo info : resolveInfo) {
                Log.v("LanriLorSDK", "Found Anchor package : " + info.serviceInfo.packageName);
                // Case-insensitive match, and the first matching entry wins. If no entry matches,
                // null is returned and connect() turns that into
                // SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE.
                if (packageName.equalsIgnoreCase(info.serviceInfo.packageName)) {
                    Log.d("LanriLorSDK", "Anchor package matches the bindingPackageName.");
                    return info.serviceInfo.name;
                }
            }
        } else {
            Log.e("LanriLorSDK", "resolveInfo is null or empty! No Anchor package found!!");
            return null;
        }

        return null;
    }

    /**
     *
     *
     * @return instance of the sdk manager
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public static synchronized SDKManager getInstance() throws LanriLorSDKException {
        // Called for its check and its lazy creation; throws if not bound rather than returning
        // null.
        getService();
        return instance;
    }

    /**
     * The method is used to destroy the manager properly
     *
     * @return boolean true on success
     */
    public static boolean deinit() {
        // The unbind is attempted only while a service is bound, and unbind errors are only
        // logged. The statics are cleared in every case and the method always returns true.
        // apiVersion and bindingPackageName are not reset here.
        synchronized (SDKManager.class) {
            if (context != null && service != null) {
                try {
                    context.unbindService(serviceConnection);
                } catch (Exception e) {
                    Log.e("SDKManager", "", e);
                }
            }

            context = null;
            service = null;
            instance = null;
        }

        return true;
    }

    /**
     *
     *
     * @param context
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    @WorkerThread
    public static synchronized SDKManager init(Context context) throws LanriLorSDKException {
        // The context must be stored before connect(), which throws without one. getInstance()
        // must come before initLogging(), which dereferences instance.
        SDKManager.context = context;
        connect(); //bind
        getInstance(); //instance

        LogInfoManager.INSTANCE.updateLogInfoProvider(CSDKLogInfoProvider.INSTANCE);
        initLogging(context);
        return instance;
    }

    /**
     * @param context
     * @param service
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    @VisibleForTesting
    public static SDKManager init(Context context, ILanriLorSDKService service) throws LanriLorSDKException {
        // The test path sets the service directly and skips binding, connect and initLogging.
        SDKManager.service = service;
        SDKManager.context = context;
        try {
            LogInfoManager.INSTANCE.updateLogInfoProvider(
                    CSDKLogInfoProvider.INSTANCE);
            return getInstance();
        } catch (LanriLorSDKException e) {
            throw new LanriLorSDKException(e.getErrorCode());
        }
    }

    /**
     * This method allows to refresh binding to the service.
     *
     * @param context the application context
     * @return the SDKManager instance after rebinding
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public static synchronized SDKManager refreshBinding(Context context) throws LanriLorSDKException {
        // Forces an unbind, so the following init re-selects the anchor package and binds again.
        deinit();
        return init(context);
    }

    /**
     * @return true if the anchor app service is bound
     */
    public static boolean isServiceConnected() {
        return service != null;
    }

    /**
     * Returns the console version reported by the anchor app
     *
     * @return float - console version
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public float getConsoleVersion() throws LanriLorSDKException {

        connect();
        float consoleVersion = 0.0F;

        try {
            consoleVersion = service.getConsoleVersion();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        // Compares raw bits, so only positive zero counts as an empty response. Negative zero has
        // a different bit pattern and is returned to the caller.
        if (Float.floatToRawIntBits(consoleVersion) == 0) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }
        return consoleVersion;
    }

    /**
     * @return int integer value of the current apiVersion between the sdk and Anchor App.
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public int getAPIVersion() throws LanriLorSDKException {

        connect();
        // An apiVersion at or below SDK_RES_FAIL's code, which includes the unbound value 0 when
        // that code is not negative, is reported as SDK_VERSION_ERROR.
        if (apiVersion <= SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDK_VERSION_ERROR);
        }
        return apiVersion;
    }

    /**
     * Returns the restriction policy
     *
     * @return RestrictionPolicy - Returns SDK Profile in RestrictionPolicy.
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public RestrictionPolicy getRestrictionPolicy() throws LanriLorSDKException {
        connect();

        String restrictionpolicy_string = null;
        RestrictionPolicy restrictionpolicy = null;
        try {
            restrictionpolicy_string = service.getRestrictionPolicy();
            if (restrictionpolicy_string != null) {
                Gson gson = new Gson();
                restrictionpolicy = gson.fromJson(restrictionpolicy_string, RestrictionPolicy.class);
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        // Null JSON, or JSON that Gson maps to null, is reported as SDK_SERVICE_EMPTY_RESPONSE
        // instead of returning null.
        if (restrictionpolicy == null || restrictionpolicy_string == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }

        return restrictionpolicy;
    }

    /**
     * Returns the application profile
     *
     * @return ApplicationProfile parsed from the anchor app response
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public ApplicationProfile getApplicationProfile() throws LanriLorSDKException {
        connect();

        String profileJson = null;
        ApplicationProfile profile = null;
        try {
            profileJson = service.getApplicationProfile();
            if (profileJson != null) {
                Gson gson = new Gson();
                profile = gson.fromJson(profileJson, ApplicationProfile.class);
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (profile == null || profileJson == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }

        return profile;
    }

    /**
     * Returns the status of the anchor app
     *
     * @return AnchorAppStatus parsed from the anchor app response
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public AnchorAppStatus getAnchorAppStatus() throws LanriLorSDKException {
        connect();

        String statusJson = null;
        AnchorAppStatus status = null;
        try {
            statusJson = service.getAnchorAppStatus();
            if (statusJson != null) {
                Gson gson = new Gson();
                status = gson.fromJson(statusJson, AnchorAppStatus.class);
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (status == null || statusJson == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }

        return status;
    }

    /**
     * Returns the state of the anchor app
     *
     * @return the application state, or -1 when not supported by the anchor app
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public int getAnchorAppState() throws LanriLorSDKException {
        connect();
        // Anchors older than version 6 have no application state. -1 is returned for them, with no
        // exception.
        if (apiVersion < 6) {
            return -1;
        }
        try {
            return service.getApplicationState();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return -1;
    }

    /**
     * Gets the profile information of the current enrolled user
     *
     * @return a PasscodePolicy object defining the rules for device passcode. A null return value
     * is an indication that profile has not been downloaded yet.
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public PasscodePolicy getPasscodePolicy() throws LanriLorSDKException {

        connect();
        PasscodePolicy passcodePolicy = null;
        try {
            String passcodePolicyJson = service.getPasscodePolicy();
            Gson gson = new Gson();
            // No null check before Gson here. A null JSON string yields a null policy, which is
            // then reported as an empty response below.
            passcodePolicy = gson.fromJson(passcodePolicyJson, PasscodePolicy.class);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (passcodePolicy == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }

        return passcodePolicy;
    }


    /**
     * Method resets/deletes the user setup passcode which resets the state for the SDK Application and redisplays the passcode entry screen
     *
     * @return boolean true if the operation was invoked successfully. False otherwise
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public boolean resetPasscode() throws LanriLorSDKException {

        connect();
        // Code convention used by the boolean queries below: SUCCESS maps to true and FAIL maps to
        // false. Any code below FAIL is thrown as its own SDKStatusCode. Codes above FAIL other
        // than SUCCESS fall through to false.
        int resetPasscodeStatusCode = SDK_RES_FAIL.getStatusCode();
        try {
            resetPasscodeStatusCode = service.resetPasscode();

            if (resetPasscodeStatusCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (resetPasscodeStatusCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        // valueOf converts the anchor's integer back into the enum, so the anchor's error reaches
        // the caller unchanged.
        if (resetPasscodeStatusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(resetPasscodeStatusCode));
        }
        return false;
    }


    /**
     * Checks whether the current device is compromised.
     *
     * @return boolean <code>true</code> if the current device is compromised. <code>false</code> otherwise
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public boolean isCompromised() throws LanriLorSDKException {

        connect();
        int compromisedRequestResultCode = SDK_RES_FAIL.getStatusCode();
        try {
            compromisedRequestResultCode = service.isCompromised();

            if (compromisedRequestResultCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (compromisedRequestResultCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (compromisedRequestResultCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(compromisedRequestResultCode));
        }

        return false;
    }

    /**
     * Checks whether the current device is compliant.
     *
     * @return boolean <code>true</code> if the current device is compliant. <code>false</code> otherwise
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation was attempted
     */
    public boolean isCompliant() throws LanriLorSDKException {

        connect();
        int compliantRequestResultCode = SDK_RES_FAIL.getStatusCode();
        try {
            compliantRequestResultCode = service.isCompliant();

            if (compliantRequestResultCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (compliantRequestResultCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (compliantRequestResultCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(compliantRequestResultCode));
        }

        return false;
    }

    /**
     * Method checks checks if the device is enrolled and returns the current status of the device
     *
     * @return boolean has the value <code>true</code> if the device is enrolled and has the valid user information
     * or <code>false</code> if device is not enrolled or is enrolled with invalid user information.
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation has been attempted.
     */
    public boolean isEnrolled() throws LanriLorSDKException {
        connect();
        int enrollmentStatus = SDK_RES_FAIL.getStatusCode();
        try {
            enrollmentStatus = service.isEnrolled();

            if (enrollmentStatus == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (enrollmentStatus == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (enrollmentStatus < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(enrollmentStatus));
        }

        return false;
    }

    /**
     * Enrolls the device. The four values are passed on to the anchor app unchanged.
     *
     * @param server   the server name
     * @param groupId  the group id that device belongs to
     * @param username the user name
     * @param password the user password
     * @return boolean returns <code>true</code> if succeded or <code>false</code> otherwise
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation has been attempted.
     */
    public boolean autoEnroll(String server, String groupId, String username, String password) throws LanriLorSDKException{
        connect();
        int enrollmentStatus = SDK_RES_FAIL.getStatusCode();
        try {
            enrollmentStatus = service.autoEnroll(server, groupId, username, password);
            if (enrollmentStatus == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (enrollmentStatus == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (enrollmentStatus < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(enrollmentStatus));
        }

        return false;
    }


    /**
     * Requests the anchor app to unenroll.
     *
     * @return boolean returns <code>true</code> if succeded or <code>false</code> otherwise
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation has been attempted.
     */
    public boolean autoUnenroll() throws LanriLorSDKException{
        connect();
        int unenrollmentStatus = SDK_RES_FAIL.getStatusCode();
        try {
            unenrollmentStatus = service.autoUnenroll();
            if (unenrollmentStatus == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (unenrollmentStatus == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (unenrollmentStatus < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(unenrollmentStatus));
        }

        return false;
    }

    /**
     * Checks whether this application has permission to use the SDK API.
     *
     * @return boolean returns <code>true</code> if the application has API permission
     * or <code>false</code> otherwise.
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation has been attempted
     */
    public boolean hasAPIPermission() throws LanriLorSDKException {
        connect();
        try {
            return service.hasAPIPermission();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return false;
    }

    public boolean isDNDEnabled() throws LanriLorSDKException {

        connect();
        int isDNDEnabledResultCode = SDK_RES_FAIL.getStatusCode();
        try {
            isDNDEnabledResultCode = service.isDNDEnabled();

            if (isDNDEnabledResultCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (isDNDEnabledResultCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (isDNDEnabledResultCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(isDNDEnabledResultCode));
        }

        return false;
    }


    public boolean isDNDStatusSet() throws LanriLorSDKException {

        connect();
        int isDNDEnabledResultCode = SDK_RES_FAIL.getStatusCode();
        try {
            isDNDEnabledResultCode = service.getDNDStatus();

            if (isDNDEnabledResultCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (isDNDEnabledResultCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (isDNDEnabledResultCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(isDNDEnabledResultCode));
        }

        return false;
    }


    /**
     * WARNING: This Method is deprecated. Do NOT use it in new code!
     *
     * @return false
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation has been attempted.
     * @deprecated<p>replace this method with {@link #getSSOStatus()}</p>
     */
    @Deprecated
    public boolean isSSOActivated() throws LanriLorSDKException {
        return false;
    }

    /**
     * WARNING: This Method is deprecated. Do NOT use it in new code!
     *
     * @return false
     * @throws com.lanrilor.sdk.LanriLorSDKException indicates that an invalid operation has been attempted.
     * @deprecated <p>replace this method with {@link #getSSOStatus()}</p>
     */
    @Deprecated
    public boolean setSSOActivated(boolean activated) throws LanriLorSDKException {
        return false;
    }

    /**
     * This method is used to Check if the device is connected to a private network
     *
     * @return is set to true to indicate that the user is within the enterprise network
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean isEnterprise() throws LanriLorSDKException {

        connect();
        int isEnterpriseResultCode = SDK_RES_FAIL.getStatusCode();
        try {
            isEnterpriseResultCode = service.isEnterprise();

            if (isEnterpriseResultCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (isEnterpriseResultCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (isEnterpriseResultCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(isEnterpriseResultCode));
        }

        return false;

    }

    /**
     * This method is used to Check if the device is connected to an allowed WiFi SSID.
     *
     * @return is set to <code>true</code> if the current SSID is allowed.
     * <code>false</code> otherwise
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean isAllowedWiFiSSID() throws LanriLorSDKException {
        connect();

        int isAllowedResultCode = SDK_RES_FAIL.getStatusCode();
        try {
            isAllowedResultCode = service.isAllowedSSID();

            if (isAllowedResultCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (isAllowedResultCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (isAllowedResultCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(isAllowedResultCode));
        }
        return false;
    }

    /**
     * Sets a passcode for the user
     *
     * @param passcode passcode to be set
     * @return boolean returns <code>true</code> if the passcode was set successfully or
     * <code>false</code> otherwise
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean setPasscode(String passcode) throws LanriLorSDKException {

        connect();
        int setPassCodeStatusCode = SDK_RES_FAIL.getStatusCode();
        try {
            setPassCodeStatusCode = service.setPasscode(passcode);
            if (setPassCodeStatusCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (setPassCodeStatusCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (setPassCodeStatusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(setPassCodeStatusCode));
        }

        return false;
    }

    /**
     * Verifies the passcode provided by the user.
     *
     * @param passcode the passcode to be validated
     * @return <code>true</code> if the user successfully validates passcode or <code>false</code> otherwise
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean validatePasscode(String passcode) throws LanriLorSDKException {
        connect();
        int validatePasscodeStatusCode = SDK_RES_FAIL.getStatusCode();
        try {
            validatePasscodeStatusCode = service.validatePasscode(passcode);

            if (validatePasscodeStatusCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (validatePasscodeStatusCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);

        }
        if (validatePasscodeStatusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(validatePasscodeStatusCode));
        }
        return false;
    }

    /**
     * Requests Anchor application to perform a device Factory Reset.
     *
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public void requestFactoryReset() throws LanriLorSDKException {
        connect();
        try {
            service.requestFactoryReset();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Requests Anchor application to Enterprise Reset.
     */
    public void requestEnterpriseReset() throws LanriLorSDKException {
        connect();
        try {
            service.requestEnterpriseReset();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Requests Anchor application to wipe with the reasonCode provided.
     * Falls back to {@link #requestEnterpriseWipe()} on anchor apps with API version below 12.
     *
     * @param code ClearReasonCode object
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public void requestAnchorWipe(ClearReasonCode code) throws LanriLorSDKException {
        connect();
        try {
            // Anchor versions below 12 cannot take a reason code and get a plain enterprise wipe,
            // so the code argument is ignored for them.
            if (apiVersion < 12) {
                requestEnterpriseWipe();
            } else {
                service.requestAnchorWipe(code.getReasonCode());
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Requests Anchor application to Enterprise wipe.
     *
     * @throws com.lanrilor.sdk.LanriLorSDKException
     * @deprecated use {@link #requestAnchorWipe(ClearReasonCode)} instead
     */
    @Deprecated
    public void requestEnterpriseWipe() throws LanriLorSDKException {

        connect();
        try {
            service.requestEnterpriseWipe();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

    }

    /**
     * Requests the certificates from server against the appId and a connectionId.
     *
     * @param appId             App identifier
     * @param connectionId      connection id
     * @param receiverCallback  the ICertificateReceiverCallback of the sdk client
     * @return true if the certificates were requested successfully
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean requestCertificates(String appId,
                                       String connectionId, ICertificateReceiverCallback receiverCallback)
            throws LanriLorSDKException {
        connect();

        // The status codes follow the same SUCCESS/FAIL/error convention as the boolean queries.
        // The request itself is made by CertificateRequestResolver, not directly on service.
        int requestResultCode = SDK_RES_FAIL.getStatusCode();
        try {
            CertificateRequestResolver certResolver = new CertificateRequestResolver(
                    appId, connectionId, receiverCallback);
            requestResultCode = certResolver.requestCert();
            if (requestResultCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (requestResultCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (requestResultCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(requestResultCode));
        }
        return false;

    }

    /**
     * Generic method used for requesting the certificates from server.
     * Defer to {@link #requestCertificates(String, String, ICertificateReceiverCallback)}
     *
     * @param rcc the ICertificateReceiverCallback of the sdk client
     * @return true indicates success in requesting the certificate
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean requestCertificates(ICertificateReceiverCallback rcc) throws LanriLorSDKException {
        // Nulls for appId and connectionId are passed on to the resolver.
        return requestCertificates(null, null, rcc);
    }


    /**
     * Sends the application data for diagnostic logs to the anchor app.
     *
     * @return true if the anchor app accepted the data
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean sendAppDataForDiagnosticLog() throws LanriLorSDKException {
        connect();
        int appLogsSendStatusCode = SDK_RES_FAIL.getStatusCode();
        String appDataForLogs = "";
        try {
            Log.i("LanriLorSDK", "Fetching the application data for diagnostic logs");
            // When LoggingUtility has no instance, an empty string is still sent to the anchor.
            if(LoggingUtility.getInstance() != null)
            appDataForLogs = LoggingUtility.getInstance().appDataForDiagnosticLogs();
            appLogsSendStatusCode = service.sendAppDataForDiagnosticLog(appDataForLogs);
            Log.i("LanriLorSDK", "Result of sending the application data logs to anchor app : " + ((appLogsSendStatusCode == SDK_RES_SUCCESS.getStatusCode()) ? "SUCCESS!!!"
                                                                                                  : "FAIL!!"));
           if (appLogsSendStatusCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (appLogsSendStatusCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            // Unlike most calls, failures here map to SDK_RES_UNEXPECTED_EXCEPTION.
            handleError(e, SDK_RES_UNEXPECTED_EXCEPTION);
        }

        if (appLogsSendStatusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(appLogsSendStatusCode));
        }

        return false;
    }


    public boolean uploadApplicationLogs() throws LanriLorSDKException {
        connect();
        Log.i("LanriLorSDK", "Fetching the application logs");
        // Always returns true once connected; the outcome of fetchLogs is not checked.
        SDKLogManager.INSTANCE.fetchLogs(context, 0, 0, true);
        return true;
    }

    public boolean uploadApplicationLogs(List<String> filePaths) throws LanriLorSDKException {
        connect();
        int statusCode = SDK_RES_FAIL.getStatusCode();

        ParcelFileDescriptor fileDescriptor = null;
        try {
            if (filePaths != null && !filePaths.isEmpty()) {
                // Only the last path in the list is opened and sent; earlier paths are ignored. An
                // empty or null list leaves the status at FAIL, so the method returns false.
                File file = new File(filePaths.get(filePaths.size() - 1));
                fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                if(fileDescriptor != null) {
                    statusCode = service.uploadApplicationLogs(fileDescriptor);
                }
            }
            Log.i("LanriLorSDK", "Result of uploading the application logs to anchor app : " + ((statusCode == SDK_RES_SUCCESS.getStatusCode()) ? "SUCCESS!!!"
                    : "FAIL!!"));
            if (statusCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (statusCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        } finally {
            // The descriptor is closed after the binder call in every case, including when the
            // call throws.
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    Log.e("LanriLorSDK", "Exception while closing pfd during upload application logs");
                }
            }
        }

        if (statusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(statusCode));
        }

        return false;
    }
    /**
     * Performs device checkin to the enrolled MDM server.
     *
     * @return integer time interval data for next checkin
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public int checkInDevice() throws LanriLorSDKException {

        connect();
        // Anchors below version 2 cannot check in; that is reported as SDK_VERSION_NOT_SUPPORT
        // before any remote call.
        if (apiVersion < 2) {
            throwIfError(SDK_VERSION_NOT_SUPPORT);
        }
        try {
            int interval = service.checkInDevice();
            return interval;
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
            throwIfError(SDK_RES_UNEXPECTED_EXCEPTION);
        }
        return -100;
    }

    /**
     * Checks out a shared device.
     *
     * @param username                The username to be used for performing check out.
     * @param organizationGroupId     The Organization Group Id to be used for performing check out.
     * @param sessionId               The session Id to be used for performing check out. Value can be null.
     * @return CheckoutResponse object
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public CheckoutResponse checkOutDevice(String username, String organizationGroupId, String sessionId) throws LanriLorSDKException {
        connect();
        if (apiVersion < 2) {
            throwIfError(SDK_VERSION_NOT_SUPPORT);
        }
        CheckoutResponse response = null;
        String responseJSON = null;
        try {
            responseJSON = service.checkOutDevice(username, organizationGroupId, sessionId);

            if (responseJSON != null) {
                Gson gson = new Gson();
                response = gson.fromJson(responseJSON, CheckoutResponse.class);
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (response == null || responseJSON == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }
        return response;
    }

    /**
     * Accepts a checkout EULA
     *
     * @param acceptanceId the acceptance id to be validated
     * @param accept       is the check box option by which user has accepted the terms
     * @return CheckoutResponse object.
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public CheckoutResponse acceptCheckoutEULA(String acceptanceId, boolean accept)
            throws LanriLorSDKException {
        connect();
        if (apiVersion < 2) {
            throwIfError(SDK_VERSION_NOT_SUPPORT);
        }
        CheckoutResponse response = null;
        String responseJSON = null;
        try {
            responseJSON = service.acceptCheckoutEULA(acceptanceId, accept);
            if (responseJSON != null) {
                Gson gson = new Gson();
                response = gson.fromJson(responseJSON, CheckoutResponse.class);
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (response == null || responseJSON == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }
        return response;
    }

    /**
     * Gives SharedDeviceStatus which is used to check if the shared device is checked out or not
     *
     * @return SharedDeviceStatus object
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public SharedDeviceStatus getSharedDeviceStatus() throws LanriLorSDKException {
        connect();
        if (apiVersion < 2) {
            throwIfError(SDK_VERSION_NOT_SUPPORT);
        }
        SharedDeviceStatus status = null;
        String statusJSON = null;
        try {
            statusJSON = service.getSharedDeviceStatus();
            if (statusJSON != null) {
                Gson gson = new Gson();
                status = gson.fromJson(statusJSON, SharedDeviceStatus.class);
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (status == null || statusJSON == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }
        return status;
    }

    /**
     * Performs a shared device operation; the result is delivered to the receiver.
     *
     * @param bundle   operation arguments
     * @param receiver receives the result
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public void performSharedDeviceOperation(@NonNull Bundle bundle, @NonNull ResultReceiver receiver)
            throws LanriLorSDKException {
        connect();
        // Needs anchor version 9 or later. The result arrives asynchronously through receiver, not
        // through a return value.
        if (apiVersion < 9) {
            throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }
        try {
            service.performSharedDeviceOperation(bundle, receiver);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Checks the authentication health status; the result is delivered to the receiver.
     *
     * @param bundle   request arguments
     * @param receiver receives the result
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public void checkAuthHealthStatus(@NonNull Bundle bundle, @NonNull ResultReceiver receiver)
            throws LanriLorSDKException {
        connect();
        if (apiVersion < 11) {
            throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }
        try {
            service.checkAuthHealthStatus(bundle, receiver);
        } catch (RemoteException e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * @param partnerDeviceId
     * @param isSuccess
     * @return result reported by the anchor app
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean notifyServerMigrationStatus(String partnerDeviceId, boolean isSuccess) throws LanriLorSDKException {
        connect();
        try {
            return service.notifyServerMigrationStatus(partnerDeviceId, isSuccess);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
            return false;
        }
    }

    /**
     * Reports the foreground status of the application to the anchor app.
     * @param appForgroundStatus
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public void updateAppForgroundStatus(String appForgroundStatus)
            throws LanriLorSDKException {
        connect();
        try {
            service.updateAppForgroundStatus(appForgroundStatus);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Reports a Client SDK operational data event to the anchor app, if the reporting interval has been reached.
     *
     * @param eventName name of the event
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public void reportOperationalDataEvent(String eventName) throws LanriLorSDKException {
        connect();
        OpDataUtil opDataUtil = OpDataUtil.INSTANCE;
        // Rate limit: returns without any remote call until OpDataUtil reports that the interval
        // has passed since the stored timestamp.
        if (!opDataUtil.isHubReportingIntervalReached(context)) {
            Logger.d("SDKManager", "Client SDK operational data interval is not reached. Not reporting event.");
            return;
        }
        try {
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            String appName = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // On API 28 and later, getLongVersionCode() is used, because versionCode is deprecated
            // there and cannot carry the high bits.
            String appBuildNumber = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? "" + packageInfo.getLongVersionCode()
                    : "" + packageInfo.versionCode;
            String clientSDKVersion = opDataUtil.getClientSDKVersion();
            Logger.d("SDKManager", "Reporting Client SDK operational data event: " + eventName);
            // Capacity matches the six keys put below.
            Bundle eventData = new Bundle(6);
            eventData.putString("eventName", eventName);
            eventData.putString("appPackageName", packageName);
            eventData.putString("appName", appName);
            eventData.putString("appVersion", packageInfo.versionName);
            eventData.putString("appBuildNum", appBuildNumber);
            eventData.putString("clientSDKVersion", clientSDKVersion);
            service.reportOperationalDataEvent(eventData);
            // The timestamp is written only after the anchor accepted the event, so a failed
            // report is retried at the next trigger rather than after a full interval.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putLong("opDataHubReportingTimeStamp", System.currentTimeMillis()).apply();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Method is used to decide whether the SDK client should prompt for a passcode
     *
     * @return boolean returns true if anchor app should prompt the SDK client to input a passcode
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean isPasscodePromptRequired()
            throws LanriLorSDKException {
        connect();
        // Anchors below version 5 have no passcode prompt query; this is thrown rather than
        // guessed.
        if (apiVersion < 5) {
            throwIfError(SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }//to support older versions of anchor app
        boolean requiresPasscode = false;
        try {
            requiresPasscode = service.isPasscodePromptRequired();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return requiresPasscode;
    }

    /**
     * Show the authentication screen if the grace period has expired
     *
     * @param context  The context to interact with
     * @param mode     The expected authentication mode
     * @return returns AUTH_IN_PROGRESS when the login screen was started, BROKER_APP_NOT_AVAILABLE otherwise
     */
    public static SsoSessionReturnCode validateSSOAuthentication(Context context, int mode) {
        try {
            // Looks up the anchor through the static context but starts it through the parameter.
            // A missing anchor throws NameNotFoundException, which the catch below turns into
            // BROKER_APP_NOT_AVAILABLE.
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(getBindingPackageName(SDKManager.context), PackageManager.GET_ACTIVITIES);

            if (packageinfo != null) {
                Intent intent = new Intent( "com.lanrilor.workspace.sso.ui.SSOLoginActivity.action.DISPLAY_SSO_LOGIN_ACTIVITY" );
                intent.putExtra("dialog_type", 20);
                intent.putExtra("from_SDK", true);
                intent.putExtra("PackageName", context.getPackageName());
                intent.putExtra( "validateCredentialsOnly", true );
                intent.putExtra( "authenticationType", mode );
                intent.setPackage(getBindingPackageName(context));

                // When the activity cannot be resolved or started, control falls through to
                // BROKER_APP_NOT_AVAILABLE.
                if (startSsoLoginActivity(context, intent)) {
                    return SsoSessionReturnCode.AUTH_IN_PROGRESS;
                }
            }
            else
            {
                Log.i("LanriLorSDK", "Anchor app not found. Returning BROKER_APP_NOT_AVAILABLE!!!");
            }
        }
        catch ( Exception exception )
        {
            Log.i( "LanriLorSDK", "Caught exception when trying to launch SSOLoginActivity. Returning BROKER_APP_NOT_AVAILABLE!!!", exception );
        }
        Log.i("LanriLorSDK", "Reached the end of validateSSOAuthentication. Returning BROKER_APP_NOT_AVAILABLE!!!");
        return SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
    }

    /**
     * Verifies if the credential of the user are validated
     *
     * @param username
     * @param password
     * @return <code>true</code> if the user successfully validates password or <code>false</code> otherwise
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean authenticateUser(String username, String password)
            throws LanriLorSDKException {
        connect();
        int authenticateUserReturnCode = SDK_RES_FAIL.getStatusCode();
        try {
            authenticateUserReturnCode = service.authenticateUser(username, password);

            if (authenticateUserReturnCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (authenticateUserReturnCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (authenticateUserReturnCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(authenticateUserReturnCode));
        }
        return false;
    }

    /**
     * Method is used to get SDKProfile for the currently logged in client application.
     *
     * @return BaseConfiguration
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public IBaseConfiguration getSDKProfile() throws LanriLorSDKException {
        return SDKProfileManager.getInstance(this);
    }

    public String getAppConfigJSONbyPkgId(String pkgId)
            throws LanriLorSDKException {
        connect();
        String appConfigJSON = null;
        try {
            appConfigJSON = service.getAppConfigJSONbyPkgId(pkgId);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return appConfigJSON;
    }

    /**
     * This method is used to Returns the current SDKProfile set for the app
     *
     * @return String string representing JSON format of the profile
     */
    public String getSDKProfileJSONString()
            throws LanriLorSDKException {

        connect();
        // Returns "" when the remote call throws RemoteException; other exceptions propagate.
        String sdkSettingsJSONString = "";
        try {
            sdkSettingsJSONString = service.getSDKProfileJSON();
            Log.i("LanriLorSDK", "SDK Profile: " + sdkSettingsJSONString);
        } catch (RemoteException e) {
            Log.e("LanriLorSDK", "Error fetching SDK profile: ", e);
        }
        return sdkSettingsJSONString;
    }

    public List<String> getAllProfileGroups()
            throws LanriLorSDKException {
        connect();
        try {
            List<String> allGroupJSONs = service.getAllProfiles();
            return allGroupJSONs;
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return Collections.emptyList();
    }

    /**
     * Method returns the profile group JSON for a particular profile UUID
     *
     * @param appUuid
     * @return String returns the profileGroup json for the UUID
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public String getProfileJSONbyUUID(String appUuid)
            throws LanriLorSDKException {
        connect();
        try {
            String kioskGroupTypeJSON = service.getProfileGroupJSONByUUID(appUuid);
            return kioskGroupTypeJSON;
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return null;
    }

    /**
     * Get arry of profile json by profile type.
     *
     * @param type Profile type
     * @return All list of profile JSON responses.
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public List<String> getProfileJSONByType(String type) throws LanriLorSDKException {
        connect();
        try {
            List<String> profileJSONs = service.getProfileGroupJSONByType(type);
            return profileJSONs;
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return Collections.emptyList();
    }


    /**
     * Returns the application configuration settings as name/value pairs.
     *
     * @return map of setting names to values; empty when nothing is configured
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public Map<String, String> getApplicationConfigSetting()
            throws LanriLorSDKException {
        connect();
        try {

            String responseJson = service.getApplicationConfigSetting();
            // An empty or null response gives an empty map. Each entry missing name or value is
            // skipped on its own, and a repeated name keeps the last value.
            if(!TextUtils.isEmpty(responseJson)) {

                JSONObject responseObject = new JSONObject(responseJson);
                // A response without a configuration array throws JSONException, which is reported
                // as SDK_FETCH_APP_CONFIG_FAILED.
                JSONArray jsonArray = responseObject.getJSONArray("configuration");

                Map<String,String> optionResponse = new HashMap<String,String>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        optionResponse.put(jsonArray.getJSONObject(i).getString("name"),jsonArray.getJSONObject(i).getString("value"));

                    } catch (JSONException e) {
                        Logger.e("SDKManager", "Exception is : ", e);
                    }
                }
                return optionResponse;
            }

        } catch (Exception e) {
            handleError(e, SDK_FETCH_APP_CONFIG_FAILED);
        }
        return Collections.emptyMap();
    }

    /**
     * Returns the application configuration bundle.
     *
     * @return the configuration, or an empty bundle on failure
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public Bundle getApplicationConfiguration() throws LanriLorSDKException {
        Bundle configuration = Bundle.EMPTY;
        connect();
        try {
            return service.getApplicationConfiguration();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return configuration;
    }

    /**
     * @return the SSO grace period
     */
    public int getSSOGracePeriod() throws LanriLorSDKException {
        connect();
        int ssoGracePeriodStatusCode = SDK_RES_FAIL.getStatusCode();
        try {
            ssoGracePeriodStatusCode = service.getSSOGracePeriod();

            // Any value at or above FAIL is returned as the period itself, FAIL included. Only
            // values below FAIL are treated as error codes.
            if (ssoGracePeriodStatusCode >= SDK_RES_FAIL.getStatusCode()) {
                return ssoGracePeriodStatusCode;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (ssoGracePeriodStatusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(ssoGracePeriodStatusCode));
        }

        return ssoGracePeriodStatusCode;
    }

    /**
     * @return the remaining SSO grace period
     */
    public int getSSORemainingGracePeriod() throws LanriLorSDKException {
        connect();
        int ssoGracePeriodStatusCode = SDK_RES_FAIL.getStatusCode();
        try {
            ssoGracePeriodStatusCode = service.getSSORemainingGracePeriod();

            if (ssoGracePeriodStatusCode >= SDK_RES_FAIL.getStatusCode()) {
                return ssoGracePeriodStatusCode;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (ssoGracePeriodStatusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(ssoGracePeriodStatusCode));
        }

        return ssoGracePeriodStatusCode;
    }

    /**
     * Fetches the ClientAppInfo object for the given package name.
     * <p>
     * Requires Minimum service version 8.
     *
     * @param packageName package name for which the info has to be found.
     * @return an instance of ClientAppInfo Object.
     * @throws LanriLorSDKException whenever the current anchor app version doesn't support this API.
     */
    @Nullable public ClientAppInfo getClientAppInfo(@NonNull String packageName)
            throws LanriLorSDKException {
        connect();
        // Minimum anchor version 8, as the doc states; older anchors throw
        // SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP.
        if (apiVersion < 8) {
            throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }

        try {
            return ClientAppInfoHelper.convertBundleToAppInfo(
                    service.getClientAppInfo(packageName));
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return null;
    }

    /**
     * @return the custom settings
     */
    public String getCustomSettings() throws LanriLorSDKException {
        connect();
        String customSettings = null;
        try {
            customSettings = service.getCustomSettings();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (customSettings == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }
        return customSettings;
    }

    /**
     * @return the time of the last device checkin
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public long getDeviceLastCheckinTime() throws LanriLorSDKException {
        connect();
        // Starts at FAIL so that the error check below is skipped if the call never returns. The
        // cast to int is needed because valueOf takes an int.
        long lastCheckinTime = SDK_RES_FAIL.getStatusCode();
        try {
            lastCheckinTime = service.getDeviceLastCheckinTime();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (lastCheckinTime < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf((int) lastCheckinTime));
        }
        return lastCheckinTime;
    }

    /**
     * @param profileUuid
     * @param groupId
     * @return
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean reportApplicationProfile(String profileUuid, boolean groupId)
            throws LanriLorSDKException {
        connect();
        int reportAppProfileStatusCode = SDK_RES_FAIL.getStatusCode();
        try {
            reportAppProfileStatusCode = service.reportApplicationProfile(
                    profileUuid, groupId);

            if (reportAppProfileStatusCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (reportAppProfileStatusCode == SDK_RES_FAIL
                    .getStatusCode()) {

                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (reportAppProfileStatusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(reportAppProfileStatusCode));
        }

        return false;
    }

    /**
     * Reports analytics events to the anchor app.
     *
     * @param eventQueue the events to report
     * @return true if the anchor app accepted the events
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean reportAnalytics(AnalyticsEventQueue eventQueue) throws LanriLorSDKException {
        connect();
        int reportAnalyticsStatusCode = SDK_RES_FAIL.getStatusCode();
        try {
            String eventQueueJson = new Gson().toJson(eventQueue);
            reportAnalyticsStatusCode = service.reportAnalytics(eventQueueJson);

            if (reportAnalyticsStatusCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (reportAnalyticsStatusCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (reportAnalyticsStatusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(reportAnalyticsStatusCode));
        }

        return false;
    }

    /**
     * @param profileType
     * @return
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public List<String> getWhitelistedAppsForVPNProfile(String profileType)
            throws LanriLorSDKException {
        connect();
        try {
            return service.getWhitelistedAppsForVPNProfileUUID(profileType);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return Collections.emptyList();
    }

    /**
     * Reboots the device
     *
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public void rebootDevice() throws LanriLorSDKException {
        connect();
        try {
            service.rebootDevice();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    public boolean removeProfileGroup(String pkgId)
            throws LanriLorSDKException {
        connect();
        try {
            return service.removeProfile(pkgId);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return false;
    }

    public boolean registerProfileListener(String strProfileId)
            throws LanriLorSDKException {
        connect();
        try {
            return service.registerProfileListener(strProfileId);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return false;
    }

    /**
     * Method is used to register as SDK profile update listener
     *
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean registerSDKProfileUpdateListener()
            throws LanriLorSDKException {
        connect();
        try {
            return service.registerSDKProfileUpdateListener();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return false;
    }

    /**
     * Returns a magCertificate keys for JavaScriptObjects
     *
     * @return String certificate keys
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public String getMagCertificateKeys() throws LanriLorSDKException {
        connect();
        try {
            return service.getMagCertificateKeys();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return null;
    }

    /**
     * Returns the authentication certificate for the identifier specified.
     *
     * @param identifier certificate identifier
     * @return {@link KeyStore}
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public KeyStore getAuthCertificate(String identifier)
            throws LanriLorSDKException {
        connect();
        KeyStore keyStore = null;
        try {
            // The anchor delivers a PKCS12 blob and its password together. Both are loaded into a
            // fresh keystore for each call.
            keyStore = KeyStore.getInstance("PKCS12");
            CertificateDefinition certificate =  service.getAuthCertificate(identifier);
            byte[] data = certificate.getCertificateData();
            String password = certificate.getPassword();
            keyStore.load(new ByteArrayInputStream(data),
                    password.toCharArray());
            return keyStore;

        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return keyStore;
    }

    /**
     * Return true if save/create the sso session
     *
     * @return boolean returns <code>true</code> if session was created successfully or
     * <code>false</code> otherwise
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean createSSOSession() throws LanriLorSDKException {
        connect();
        int resultcode = SDK_RES_FAIL.getStatusCode();
        try {
            resultcode = service.createSSOSession();
            if (resultcode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (resultcode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (resultcode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(resultcode));
        }
        return false;
    }

    /**
     * Sets the DND status
     *
     * @param enable param true/false
     * @return boolean returns <code>true</code> if the status was set successfully or
     * <code>false</code> otherwise
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean setDNDStatus(boolean enable)
            throws LanriLorSDKException {

        connect();
        int setDNDStatusCode = SDK_RES_FAIL.getStatusCode();
        try {
            setDNDStatusCode = service.setDNDStatus(enable);
            if (setDNDStatusCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (setDNDStatusCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (setDNDStatusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(setDNDStatusCode));
        }

        return false;
    }

    /**
     * Returns the secure app info
     *
     * @return SecureAppInfo instance
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public SecureAppInfo getSecureAppInfo()
            throws LanriLorSDKException {
        connect();
        return SecureAppInfo.getInstance();
    }

    /**
     * Asks the anchor app to perform a direct agent enrollment.
     *
     * @return false if the anchor app does not support it, otherwise the anchor app's result
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean performDirectAgentEnrollment(String eulaUrl, String googleAnalyticsId,
                                                Intent intentAfterAnchorClosed, Intent intentToLaunchUponEnrollment) throws LanriLorSDKException {
        connect();
        // Anchors below version 7 report false instead of throwing.
        if (apiVersion < 7) {
            return false;
        }

        try {
            return service.performDirectAgentEnrollment(eulaUrl, googleAnalyticsId, intentAfterAnchorClosed, intentToLaunchUponEnrollment);
        } catch (Exception e) {
            handleError(e, SDK_RES_UNEXPECTED_EXCEPTION);
        }

        return false;
    }

    /**
     * Returns the expected authentication type
     *
     * @return     The expected authentication mode
     */
    public int getAuthenticationType() throws  LanriLorSDKException {
        connect();
        int authType = SDK_RES_FAIL.getStatusCode();
        try {
            authType = service.getAuthenticationType();

        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (authType < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(authType));
        }

        return authType;
    }

    /**
     * Show the authentication screen if the grace period has expired
     *
     * @param activity The activity to interact with
     * @return returns SUCCESS or FAILURE in synchronous mode and returns
     * AUTH_IN_PROGRESS in asynchronous mode
     */
    public static SsoSessionReturnCode validateSSOSession(Activity activity) {
        try {
            // Called for its side effect of binding. The instance may still be null if
            // getService() has never run.
            connect();
            if ( instance == null )
            {
                Log.i( "LanriLorSDK", "Instance is NULL. Returning FAIL!" );
                return SsoSessionReturnCode.FAIL;
            }
            if ( instance.isSSOEnabled() ) {
                if ( instance.isSSOSessionValid() ) {
                    Log.i( "LanriLorSDK", "Session is valid. Returning SUCCESS!!!" );
                    return SsoSessionReturnCode.SUCCESS;
                }
                else
                {
                    Log.i( "LanriLorSDK", "Session is invalid. Showing the App Authentication!!!" );
                }
            }
            else
            {
                Log.i("LanriLorSDK", "SSO Mode is Disabled. Returning SSO_MODE_DISABLED!!!");
                return SsoSessionReturnCode.SSO_MODE_DISABLED;
            }
        }
        catch ( LanriLorSDKException lanriLorSDKException )
        {
            int errorCode = lanriLorSDKException.getErrorCode().getStatusCode();
            Log.e( "LanriLorSDK", "Caught Exception in validateSSOSession(). Error code : " + errorCode + ". Message is "
                    + lanriLorSDKException.getMessage(), lanriLorSDKException );
            // Only three error codes have specific results. Any other code falls through to the
            // launch attempt below.
            if ( errorCode == SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE.getStatusCode() )
            {
                return SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
            }
            else if ( errorCode == SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getStatusCode() )
            {
                return SsoSessionReturnCode.BROKER_APP_NOT_ENROLLED;
            }
            else if ( errorCode == SDKStatusCode.SDK_RES_DEVICE_INIT_WITHOUT_CONTEXT.getStatusCode() )
            {
                return SsoSessionReturnCode.FAIL;
            }
        }

        // Reached when the session is invalid, or after an unmapped SDK error. The anchor login
        // screen is then shown.
        try {
            String packageName = getBindingPackageName(context);
            PackageManager pm = activity.getPackageManager();
            boolean app_installed = false;
            try {
                // The lookup only tests whether the package is installed; the result is not used.
                pm.getPackageInfo(packageName, 0);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {

            }
            if (app_installed) {
                Intent intent = new Intent( "com.lanrilor.workspace.sso.ui.SSOLoginActivity.action.DISPLAY_SSO_LOGIN_ACTIVITY" );
                intent.putExtra("dialog_type", 20);
                intent.putExtra("from_SDK", true);
                intent.putExtra("PackageName", activity.getPackageName());
                // The start is restricted to the anchor package, so no other app can answer the
                // SSO action.
                intent.setPackage( getBindingPackageName(activity));

                try {
                    if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        activity.startActivityForResult(intent, LOGIN_PASSCODE_REQUEST);
                        Log.i("LanriLorSDK", "Starting SSOLoginActivity. Returning AUTH_IN_PROGRESS!!!");
                        return SsoSessionReturnCode.AUTH_IN_PROGRESS;
                    }
                    else
                    {
                        Log.i("LanriLorSDK", "SSOLoginActivity not found. Please check the Anchor App version!!!");
                        return SsoSessionReturnCode.FAIL;
                    }
                } catch (Exception e) {
                    Log.i("LanriLorSDK", "Failed to start SSOLoginActivity. Please check the Anchor App version!!!", e);
                    return SsoSessionReturnCode.FAIL;
                }
            }
            else
            {
                Log.i("LanriLorSDK", "Anchor app not found. Returning BROKER_APP_NOT_AVAILABLE!!!");
                return SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
            }
        }
        catch ( Exception exception )
        {
            Log.i( "LanriLorSDK", "Caught exception when trying to launch SSOLoginActivity. Returning BROKER_APP_NOT_AVAILABLE!!!", exception );
            return SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;

        }
    }

    /**
     * Checks the SSO status
     *
     * @return SUCCESS if SSO is enabled, SSO_MODE_DISABLED, or an error code
     */
    public SsoSessionReturnCode getSSOStatus() {
        try {
            connect();
            if ( getInstance() != null )
            {
                // Uses the static instance that getInstance() has just ensured exists.
                if ( instance.isSSOEnabled() ) {
                    Log.i("LanriLorSDK", "SSO Mode is Enabled. Returning SUCCESS");
                        return SsoSessionReturnCode.SUCCESS;
                }
                else
                {
                    Log.i( "LanriLorSDK", "SSO Mode is Disabled. Returning SSO_MODE_DISABLED" );
                    return SsoSessionReturnCode.SSO_MODE_DISABLED;
                }
            }
            else
            {
                Log.i("LanriLorSDK", "SDK service instance is NULL. Returning FAIL!");
            }
        }
        catch ( LanriLorSDKException lanriLorSDKException )
        {
            int errorCode = lanriLorSDKException.getErrorCode().getStatusCode();
            if ( errorCode == SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE.getStatusCode() )
            {
                Log.i("LanriLorSDK", "Broker App is not available. Returning BROKER_APP_NOT_AVAILABLE");
                return SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
            }
            else if ( errorCode == SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getStatusCode() )
            {
                Log.i("LanriLorSDK", "Broker App is not enrolled. Returning BROKER_APP_NOT_ENROLLED");
                return SsoSessionReturnCode.BROKER_APP_NOT_ENROLLED;
            }
            else
            {
                Log.e( "LanriLorSDK", "Caught Exception in getSSOStatus(). Error code : " + errorCode + ". Message is "
                        + lanriLorSDKException.getMessage(), lanriLorSDKException );
            }
        }
        // Also reached for any error code other than the two mapped above.
        return SsoSessionReturnCode.FAIL;
    }

    /**
     * Ends the SSO session and launches the Anchor authentication dialog.
     *
     * @param context  The context to interact with
     * @return   ERROR CODES
     */
    public static SsoSessionReturnCode endSSOSessionAndPromptPasscod(Context context) {
        try {

            // The package lookup uses the static context, while the intent and activity start use
            // the parameter.
            String packageName = getBindingPackageName(SDKManager.context);
            PackageManager pm = context.getPackageManager();
            boolean app_installed = false;
            try {
                pm.getPackageInfo(packageName, 0);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {

            }
            if (app_installed) {
                Intent intent = new Intent( "com.lanrilor.workspace.sso.ui.SSOLoginActivity.action.DISPLAY_SSO_LOGIN_ACTIVITY" );
                intent.putExtra("dialog_type", LOGIN_PASSCODE_REQUEST);
                intent.putExtra("from_SDK", true);
                intent.putExtra("PackageName", context.getPackageName());
                intent.putExtra("validateCredentialsOnly", false );
                intent.putExtra("authenticationType", 0 );
                intent.setPackage(getBindingPackageName(context));

                if (startSsoLoginActivity(context, intent)) {
                    return SsoSessionReturnCode.AUTH_IN_PROGRESS;
                }
            }
            else
            {
                Log.i("LanriLorSDK", "Anchor app not found. Returning BROKER_APP_NOT_AVAILABLE!!!");
            }
        } catch (Exception exception) {
            Log.i( "LanriLorSDK", "Caught exception when trying to launch SSOLoginActivity. Returning BROKER_APP_NOT_AVAILABLE!!!", exception );
        }
        Log.i("LanriLorSDK", "Reached the end of endSSOSessionAndPromptPasscod. Returning BROKER_APP_NOT_AVAILABLE!!!");
        return SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
    }

    /**
     * Starts the SSO login activity, for a result when the context is an activity.
     *
     * @return true if the activity was started
     */
    public static boolean startSsoLoginActivity(Context context, Intent intent) {
        try {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null) {
                // Only an Activity can receive a result. A plain Context starts the screen without
                // a result; callers can still rely on the true return, but not on a result
                // callback.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, VALIDATE_AUTHENTICATION_REQUEST);
                } else {
                    context.startActivity(intent);
                }
                Log.i("LanriLorSDK", "Starting SSOLoginActivity. Returning AUTH_IN_PROGRESS!!!");
                return true;
            }
        } catch (Exception e) {
            Log.e("SDKManager", "", e);
        }
        return false;
    }

    /**
     * Check if SSO is enabled for Anchor or not.
     * @return <code>true</code> if SSO is enabled for Anchor
     *         <code>false</code> if SSO is NOT enabled for Anchor
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean isSSOEnabled() throws LanriLorSDKException {
        connect();
        int ssoGracePeriodStatusCode = SDK_RES_FAIL.getStatusCode();
        try {
            ssoGracePeriodStatusCode = service.isSSOEnabled();
            if (ssoGracePeriodStatusCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (ssoGracePeriodStatusCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (ssoGracePeriodStatusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(ssoGracePeriodStatusCode));
        }

        return false;
    }

    /**
     * Check if SSO session is valid or not.
     * @return <code>true</code> if SSO session is valid
     *         <code>false</code> if SSO session is not valid
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean isSSOSessionValid() throws LanriLorSDKException {
        connect();
        int ssoGracePeriodStatusCode = SDK_RES_FAIL.getStatusCode();
        try {
            ssoGracePeriodStatusCode = service.isSSOSessionValid();
            if (ssoGracePeriodStatusCode == SDK_RES_SUCCESS.getStatusCode()) {
                return true;
            } else if (ssoGracePeriodStatusCode == SDK_RES_FAIL.getStatusCode()) {
                return false;
            }
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (ssoGracePeriodStatusCode < SDK_RES_FAIL.getStatusCode()) {
            throwIfError(SDKStatusCode.valueOf(ssoGracePeriodStatusCode));
        }
        return false;
    }

    @VisibleForTesting
    public void setVersionForTesting(int version){
        apiVersion = version;
    }

    public String getDeviceSerialId() throws LanriLorSDKException
    {
        connect();
        // Needs anchor version 10 or later. An empty string is returned only if the error default
        // does not throw.
        if (apiVersion < 10) {
            throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }
        //set defaults
        String serialKey  = "";
        try {
            serialKey = service.getDeviceSerialId();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return serialKey;
    }

    public int getHubAuthenticationMode() throws LanriLorSDKException
    {
        connect();
        // Needs anchor version 9 or later.
        if (apiVersion < 9) {
            throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }
        try {
            return service.getHubAuthenticationMode();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return 2;
    }

    public boolean isHubConfigurationStepRequired(@NonNull String step) throws LanriLorSDKException
    {
        connect();
        try {
            // Anchors below version 13 report that no step is required.
            if (apiVersion < 13) {
                return false;
            }
            return service.isHubConfigurationStepRequired(step);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return false;
    }

    public List<String> getContentSecuritySkippedUrlsList() throws LanriLorSDKException
    {
        List<String> skippedURLList = new ArrayList<>();
        connect();
        try {
            // The version check is inside the try, so this throw goes through handleError and
            // surfaces as SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE rather than METHOD_NOT_AVAILABLE.
            if (apiVersion < 14) {
                throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
            }
            skippedURLList = service.getContentSecuritySkippedUrlsList();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return skippedURLList;
    }

    public String getContentSecuritySecureDnsSessionUrl() throws LanriLorSDKException
    {
        String uid = null;
        connect();
        try {
            if (apiVersion < 14) {
                throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
            }
            uid = service.getContentSecuritySecureDnsSessionUrl();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return uid;
    }

    public void onVpnProviderRevoked() throws LanriLorSDKException
    {
        connect();
        try {
            if (apiVersion < 14) {
                throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
            }
            service.onVpnProviderRevoked();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    public String getDeviceUid() throws LanriLorSDKException
    {
        connect();
        String uid = null;
        try {
            uid = service.getDeviceUid();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (uid == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }
        return uid;
    }


    public String getServerName() throws LanriLorSDKException
    {
        String server = null;
        connect();
        try {
            server = service.getServerName();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (server == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        } else if (server
                .equalsIgnoreCase(SDK_RES_DEVICE_NOT_ENROLLED.getStatusMessage())) {
            throwIfError(SDK_RES_DEVICE_NOT_ENROLLED);
        }
        return server;
    }

    public String getEnrollmentUsername() throws LanriLorSDKException
    {
        connect();
        String username = null;
        try {
            username = service.getEnrollmentUsername(null);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (username == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        } else if (username
                .equalsIgnoreCase(SDK_RES_DEVICE_NOT_ENROLLED.getStatusMessage())) {
            throwIfError(SDK_RES_DEVICE_NOT_ENROLLED);
        }
        return username;
    }

    public String getGroupId() throws LanriLorSDKException
    {
        connect();
        String groupId = null;
        try {
            groupId = service.getGroupId();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (groupId == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        } else if (groupId
                .equalsIgnoreCase(SDK_RES_DEVICE_NOT_ENROLLED.getStatusMessage())) {
            throwIfError(SDK_RES_DEVICE_NOT_ENROLLED);
        }
        return groupId;
    }


    public int getServerPort() throws LanriLorSDKException
    {
        connect();
        int port = -1;
        try {
            port = service.getServerPort();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        // Zero and negative ports are all reported as -1.
        if (port <= 0) {
            port = -1;
        }
        return port;
    }

    public String getSessionToken(ProxyType proxyType) throws LanriLorSDKException
    {
        connect();
        try {
            return service.getSessionToken(proxyType.getValue());
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return null;
    }


    public int setF5SessionToken(ProxyType proxyType, String token) throws LanriLorSDKException
    {
        connect();
        try {
            return service.setSessionToken(proxyType.getValue(), token);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return -1;
    }


    public ContentSecurityStatus enableContentSecurity()
            throws LanriLorSDKException
    {
        connect();
        ContentSecurityStatus result = ContentSecurityStatus.UNEXPECTED_ERROR;
        try {
            if (apiVersion < 14) {
                throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
            }
            result = service.enableContentSecurity();
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return result;
    }

    public void onContentThreatDetected(String severity) throws LanriLorSDKException
    {
        connect();
        try {
            if (apiVersion < 14) {
                throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
            }
            service.onContentThreatDetected(severity);
        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    public IntegratedAuthenticationProfile getIntegratedAuthenticationProfile()
            throws LanriLorSDKException
    {
        connect();
        IntegratedAuthenticationProfile profile = null;
        String profileJson = null;
        try {
            profileJson = service.getIntegratedAuthenticationProfile();
            if (profileJson != null) {
                Gson gson = new Gson();
                profile = gson.fromJson(profileJson,
                        IntegratedAuthenticationProfile.class);
            }

        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (profile == null || profileJson == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }

        return profile;
    }

    public LoggingProfile getLoggingSettings() throws LanriLorSDKException
    {
        connect();
        LoggingProfile profile = null;
        String profileJson = null;
        try {
            profileJson = service.getLoggingSettings();

            if (profileJson != null) {
                Gson gson = new Gson();
                profile = gson.fromJson(profileJson, LoggingProfile.class);
            }

        } catch (Exception e) {
            handleError(e, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (profile == null || profileJson == null) {
            throwIfError(SDK_SERVICE_EMPTY_RESPONSE);
        }

        return profile;
    }

    public AnchorAppEnrollmentState getAnchorAppEnrollmentStatus() throws LanriLorSDKException {
        connect();
        if (apiVersion < 11) {
            throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }

        try {
            // An enrollment state name the enum does not know maps to UNKNOWN instead of failing.
            return AnchorAppEnrollmentState.valueOf(service.getAnchorAppEnrollmentStatus());
        } catch (IllegalArgumentException illegalArgumentExcecption) {
            return AnchorAppEnrollmentState.UNKNOWN;
        } catch (Exception genericException) {
            handleError(genericException, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return AnchorAppEnrollmentState.UNKNOWN;
    }

    /**
     * Verifies the signature hash or package name of an application.
     *
     * @param packageName - Package name of the application
     * @return True if the signature hash or package name of the application is valid. Else False.
     */
    public boolean isApplicationSignatureOrSourceValid(String packageName) throws LanriLorSDKException {

        connect();
        if (apiVersion < 11) {
            throwIfError(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }

        try {
            return service.isApplicationSignatureOrSourceValid(packageName);
        } catch (Exception genericException) {
            handleError(genericException, SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return true;
    }

    /**
     * Checks a broadcast token with the anchor app.
     *
     * @param token the token to check; may be null
     * @return true if the anchor app reports the token as valid
     */
    public boolean isBroadcastTokenValid(String token) throws LanriLorSDKException {
        connect();
        int tokenValidity;
        try {
            tokenValidity = service.isBroadcastTokenValid(token);
        } catch (Exception e) {
            AWLog.i(e.getMessage(), e);
            return false;
        }
        // A null token counts as valid when the anchor app answers 0. Any other token is valid
        // only on an answer of exactly 1. If the remote call fails, the result is false and no
        // exception is thrown.
        if (token == null && tokenValidity == 0) {
            return true;
        }
        return tokenValidity == 1;
    }

    public static void initLogging(Context context) {

        // Initialize Logger
        SDKLogManager sdkLogManager = SDKLogManager.INSTANCE;
        sdkLogManager.initializeLogger(context);

        try {
            // Reads the logging profile through the current instance, so instance must be set
            // before this call. With logging disabled, the logger level is set to 4.
            LoggingProfile loggingProfile = LogInfoManager.INSTANCE.getProvider().getLoggingProfile(context, instance);
            if(loggingProfile.getLoggingStatus()){
                sdkLogManager.setLoggerLevel(loggingProfile.getLoggingLevel());
            } else {
                sdkLogManager.setLoggerLevel(4);
            }
            // Registers for changes to the logging profile group after the initial level is
            // applied.
            instance.registerProfileListener("LoggingSettingsV2");

        } catch (LanriLorSDKException e){
            Log.e("LanriLorSDK","LanriLorSDKException during initialising logging PG");

        }
    }

    /**
     * Method determines whether an anchor app is enrolled or not
     *
     * @param context              context of calling appplication
     * @param enrolledAnchorAppPkg anchor app package whose enrollment status is expected
     */
    public static boolean isEnrolledAnchorAppPackage(Context context, String enrolledAnchorAppPkg) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String storedEnrolledAnchorAppPkg = settings.getString("awSdkEnrolledAnchorAppPkgName", "");

        // Case-insensitive comparison against the package stored by onServiceConnected. The
        // argument must not be null.
        if (enrolledAnchorAppPkg.equalsIgnoreCase(storedEnrolledAnchorAppPkg)) {
            // Anchor app is enrolled
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetches the enrolled anchor app package
     *
     * @param context
     * @return enrolledAnchorAppPkg, or an empty string if not enrolled
     */
    public static String getCurrentEnrolledAnchorAppPackage(Context context) {
        String enrolledAnchorAppPkg;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        enrolledAnchorAppPkg = settings.getString("awSdkEnrolledAnchorAppPkgName", "");
        return enrolledAnchorAppPkg;
    }

    /**
     * Determines which anchor app should be used for initiating the binding for
     * communication! Return the package name of anchor app installed on device
     *
     * @param context- Application context
     * @return package name of the packageName which is set as the bindingPackage or null
     */
    public static String getBindingPackageName(Context context) {

        // Return the same package which was used for binding, if available
        String enrolledAnchor = getCurrentEnrolledAnchorAppPackage(context);
        // The previously bound anchor is tried first. It is used only if it is still installed and
        // its signature still matches.
        if (!TextUtils.isEmpty(enrolledAnchor)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(enrolledAnchor, PackageManager.GET_SIGNATURES);
                Log.d("LanriLorSDK", "Enrolled anchor app is present, using same package: " + enrolledAnchor + " for service binding");

                // Only the first signing certificate is compared against anchorAppSignatures. A
                // stored anchor whose signature does not match is skipped silently, and the
                // package list below is searched instead.
                if (AppSignatureUtility.isAnchorAppSignatureMatch(packageInfo.signatures[0].toByteArray(),
                        anchorAppSignatures))
                    return enrolledAnchor;

            } catch (PackageManager.NameNotFoundException ex) {
                Log.d("LanriLorSDK", "Previous enrolled anchor package is not present, trying with anchor app packages list");
            }
        }


        // Using the same order as defined we find the package that is installed
        for (int index = 0; index < LanriLorSDKConstants.ANCHOR_APP_PACKAGES.length; index++) {
            try {
                PackageInfo packageinfo = context.getPackageManager().getPackageInfo(LanriLorSDKConstants.ANCHOR_APP_PACKAGES[index], PackageManager.GET_SIGNATURES);

                if (AppSignatureUtility.isAnchorAppSignatureMatch(packageinfo.signatures[0].toByteArray(),
                        anchorAppSignatures)) {
                    // Found one of the Anchor apps, now can be used for binding to service
                    Log.i("LanriLorSDK", LanriLorSDKConstants.ANCHOR_APP_PACKAGE_NAMES[index] + " is installed. Returning "
                            + LanriLorSDKConstants.ANCHOR_APP_PACKAGE_NAMES[index] + " as the Binding Package");
                    return LanriLorSDKConstants.ANCHOR_APP_PACKAGES[index];
                }

            } catch (PackageManager.NameNotFoundException e) {
                String message = LanriLorSDKConstants.ANCHOR_APP_PACKAGE_NAMES[index] + " is not installed on device.";

                // Names the next candidate in the log, except after the last index, where index +
                // 1 would fall outside ANCHOR_APP_PACKAGE_NAMES. ANCHOR_APP_PACKAGE_NAMES must
                // stay index-aligned with ANCHOR_APP_PACKAGES.
                if (index != LanriLorSDKConstants.ANCHOR_APP_PACKAGES.length - 1) {
                    message += " Searching for " + LanriLorSDKConstants.ANCHOR_APP_PACKAGE_NAMES[index + 1] + " now";
                }
                Log.d("LanriLorSDK", message);
            }
        }

        Log.d("LanriLorSDK", "Agent and Workspace, neither is installed. Returning null as the binding Package");
        return null;
    }

    /***
     * Logs the exception and throws for the given status code if it is an error.
     *
     * @param exception    the caught exception
     * @param defaultError default SDKErrorCode
     */
    public static void handleError(Exception exception,
                                    SDKStatusCode defaultError) throws LanriLorSDKException {
        Log.e("SDKManager","",exception);
        // Throws only when defaultError is zero or negative; see throwIfError.
        throwIfError(defaultError);
    }

    /***
     * Throws an LanriLorSDKException if the status code is an error (not positive).
     *
     * @param code
     */
    public static void throwIfError(SDKStatusCode code)
            throws LanriLorSDKException {

        // Only codes that are zero or negative throw; a positive code returns quietly. A caller
        // that passes a positive default into handleError gets only a log line, and execution goes
        // on to the statement after the call.
        if (code.getStatusCode() <= 0) {
            Log.e("LanriLorSDK", code.getStatusMessage());
            throw new LanriLorSDKException(code);
        }
    }

}
