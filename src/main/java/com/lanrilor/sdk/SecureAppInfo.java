package com.lanrilor.sdk;

/**
 * This class gives access to the application's enrollment information held by the LanriLor service.
 */
public class SecureAppInfo {

    /**
     * Set lazily by getInstance(). The class keeps no state of its own, so every caller gets
     * equivalent behaviour.
     */
    public static SecureAppInfo instance;

    private SecureAppInfo() {
    }

    /*
     * This method is used to get the instance of SecureAppInfo class.
     */
    public static synchronized SecureAppInfo getInstance() {
        // Synchronized, so concurrent first calls through getInstance() create only one instance.
        if (instance == null) {
            instance = new SecureAppInfo();
        }
        return instance;
    }

    /**
     * This method is used to get the enrollment password of the application.
     *
     * @return Enrollment password of the application, or null if the service is not available.
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public String getEnrollmentPassword() throws LanriLorSDKException {

        String response = null;

        ILanriLorSDKService lanriLor = SDKManager.getService();
        // Without a bound service this returns null rather than throwing, so callers must treat
        // null as the service being unavailable.
        if (lanriLor == null) {
            return response;
        }
        try {
            response = lanriLor.getEnrollmentPassword(null);
        } catch (Exception e) {
            // If handleError returns instead of throwing, response stays null and the
            // empty-response check below reports it.
            SDKManager.handleError(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        // Null is checked first so equalsIgnoreCase never runs on null. The service reports a
        // device that is not enrolled by returning the SDK_RES_DEVICE_NOT_ENROLLED message text as
        // its reply.
        if (response == null) {
            SDKManager.throwIfError(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        } else if (response.equalsIgnoreCase(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getStatusMessage())) {
            SDKManager.throwIfError(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED);
        }
        // If throwIfError returns without throwing, the null or that message text reaches the
        // caller unchanged.
        return response;
    }

    /**
     * This method is used to get the enrollment username for the application.
     *
     * @return Enrollment username of the application, or null if the service is not available.
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public String getEnrollmentUsername() throws LanriLorSDKException {

        String response = null;

        ILanriLorSDKService lanriLor = SDKManager.getService();
        if (lanriLor == null) {
            return response;
        }
        try {
            // Same flow as getEnrollmentPassword(): null when unbound, then the empty-response and
            // not-enrolled checks.
            response = lanriLor.getEnrollmentUsername(null);
        } catch (Exception e) {
            SDKManager.handleError(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (response == null) {
            SDKManager.throwIfError(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        } else if (response.equalsIgnoreCase(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getStatusMessage())) {
            SDKManager.throwIfError(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED);
        }
        return response;
    }

    /**
     * This method is used to get the user ID from the service.
     *
     * @return The user id, or null if the service is not available.
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public String getUserID() throws LanriLorSDKException {
        String response = null;
        ILanriLorSDKService lanriLor = SDKManager.getService();
        if (lanriLor == null) {
            return response;
        }
        try {
            // Same flow as getEnrollmentPassword(), so callers get null when the service is
            // unbound.
            response = lanriLor.getUserId(null);
        } catch (Exception e) {
            SDKManager.handleError(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (response == null) {
            SDKManager.throwIfError(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        } else if (response.equalsIgnoreCase(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getStatusMessage())) {
            SDKManager.throwIfError(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED);
        }
        return response;
    }

    /**
     * This method passes the given data and flag to the service's register call and returns its result.
     *
     * @param data0        Data passed to the service
     * @param versionCode  Flag passed to the service
     * @return The service's response, or null if the service is not available.
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */

    public String register(String data0, boolean versionCode) throws LanriLorSDKException {

        String result = null;
        ILanriLorSDKService lanriLor = SDKManager.getService();
        if (lanriLor == null) {
            return result;
        }
        try {
            // The first argument is null here, as in every service call in this class.
            result = lanriLor.register(null, data0, versionCode);
        } catch (Exception e) {
            SDKManager.handleError(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (result == null) {
            SDKManager.throwIfError(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        } else if (result.equalsIgnoreCase(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getStatusMessage())) {
            SDKManager.throwIfError(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED);
        }
        return result;
    }

    /**
     * This method is used to update the enrollment username and password through the service.
     *
     * @param username  The enrollment username of the application
     * @param password  The enrollment password of the application
     * @return the service's result, or false if the service is not available or the call failed
     * @throws com.lanrilor.sdk.LanriLorSDKException
     */
    public boolean updateEnrollmentCredentials(String username, String password) throws LanriLorSDKException {
        boolean result = false;
        ILanriLorSDKService lanriLor = SDKManager.getService();
        if (lanriLor == null) {
            return result;
        }
        try {
            // A boolean reply cannot be null, so there is no empty-response check. False covers an
            // unbound service, a failed call and a refused update alike.
            result = lanriLor.updateEnrollmentCredentials(username, password);
        } catch (Exception e) {
            SDKManager.handleError(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return result;
    }
}
