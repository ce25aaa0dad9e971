/*
 * Gives each clear-app-data reason a fixed integer code and turns a received integer back into its
 * constant. A code that matches no constant falls back to UNKNOWN.
 */
package com.lanrilor.sdk.shareddevice;

/**
 * Enum containing Clear App data reason codes which are associated with App.
 */
public enum ClearReasonCode {
    ANCHOR_APP(1),
    ANCHOR_APP_UN_INSTALLED(2),
    MAX_ATTEMPT_VIOLATION(3),
    USER_DELETE_ACCOUNT_AND_SERVICE(4),
    APP_STATUS_ENDPOINT(5),
    BREAK_MDM_COMMAND(6),
    COMPROMISE_DETECTED_AW(8),
    COMPROMISE_DETECTED_ENSURE_IT(9),
    COMPROMISE_DETECTED_GUARD_IT(10),
    REQUESTED_BY_APP(11),
    CTS_INCOMPATIBLE(12),
    UNKNOWN(13),
    NON_COMPLIANT(14),
    APP_NOT_SUPPORTED(15),
    APP_INACTIVITY(16),
    APP_INITIALIZATION_FAILED(17);

    /**
     * Exposed both directly and through getReasonCode(); the value is set once per constant and
     * cannot change.
     */
    public final int reasonCode;


    ClearReasonCode(int code) {
        this.reasonCode = code;
    }

    public int getReasonCode() {
        return this.reasonCode;
    }

    /**
     * Scans values() in declaration order and returns the constant whose code equals the argument.
     * The codes are all distinct, so at most one matches. No constant uses 7, so
     * getClearReasonCode(7) returns UNKNOWN (code 13), as do 0 and negative inputs.
     */
    public static ClearReasonCode getClearReasonCode(int reasonCode) {
        final ClearReasonCode[] clearReasonCodes = ClearReasonCode.values();
        for (final ClearReasonCode clearReasonCode : clearReasonCodes) {
            if (reasonCode == clearReasonCode.getReasonCode()) {
                return clearReasonCode;
            }
        }

        return ClearReasonCode.UNKNOWN;
    }
}
