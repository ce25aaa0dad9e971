package com.lanrilor.sdk;

/**
 * Thrown by the SDK when a call fails; carries the anchor app's or the SDK's status code.
 */
public class LanriLorSDKException extends Exception {

    public final SDKStatusCode errorCode;

    public LanriLorSDKException(SDKStatusCode errorCode) {
        super(errorCode.getStatusMessage());
        this.errorCode = errorCode;
    }

    public SDKStatusCode getErrorCode() {
        return errorCode;
    }
}
