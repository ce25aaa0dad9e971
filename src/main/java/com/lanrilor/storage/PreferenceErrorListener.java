package com.lanrilor.storage;

import androidx.annotation.NonNull;

/**
 * Interface that will let us intercept errors encountered by the SDK preferences and other SDK classes.
 */


public interface PreferenceErrorListener {

    /**
     * @param eCode      error code pointing to the specific error encountered. (For example - invalid token / compromise status etc)
     * @param exceptions one or more error messages describing the error (Can be null)
     */
    void onPreferenceError(@NonNull PreferenceErrorCode eCode, String... exceptions);

    /**
     * @param eCode      error code pointing to the specific error encountered. (For example - invalid token / compromise status etc)
     * @param exceptions one or more error messages describing the error (Can be null)
     */
    void onSDKException(@NonNull PreferenceErrorCode eCode, String... exceptions);

    /**
     * Constants carry no explicit values, so name() and ordinal() are their only identity.
     * Inserting one mid-list shifts the ordinal of every later constant, so append new codes at
     * the end.
     */
    enum PreferenceErrorCode {
        DB_EXIST_PASS_NULL,
        FAILED_TO_DECRYPT_EXISTED_DB_PASS,
        SDK_DB_PRAGMA_INTEG_CHK_FAIL,
        DECRYPTION_FAIL,
        ENCRYPTION_FAIL,
        NOT_IN_APP_PROCESS,
        UNEXPECTED_NULL_VALUE,
        WRONG_PASSCODE,
        AWSDK_PREF_FILEOBSERVER,
        AWSDK_PREF_CHANGELISTENER,
        NO_BACKUP_FOUND,
        COMPARE_MISMATCH,
        INSERTION_FAIL,
        QUERY_FAIL,
        COMMIT_FAIL,
        INVALID_TOKEN,
        MASTER_KEY_EXCEPTION,
        FETCH_EXCEPTION,
        COMPROMISE_STATUS,
        /**
         * Shares its name with a ClearReasonCode constant, but the two enums are distinct types
         * and do not convert into one another.
         */
        APP_STATUS_ENDPOINT,
        DECODE_FAILURE,
        HW_KEYSTORE_KEY_UNAVAILABLE,
        KEY_WRAP_LENGTH_MISMATCH,
        PREFERENCE_WRAP_FAILURE,
        CUSTOM_SETTINGS_PARSE_FAILURE,
        AW_DEVICEID_USES_MODEL,
        DATABASE_MIGRATION,
        DB_PASSWORD_GENERATED,
        SECURE_PREF_DB_UNAVAILABLE,
        SECURE_DB_PROCESS,
        SQLCIPHER_OPEN_FAILURE,
        SQLCIPHER_TRIMMED_PASSWORD,
        SQLCIPHER_RAW_KEY_PASSCODE,
        SQLCIPHER_LOADING_DELAY,
        CERT_DATA_MIGRATE_FAILED,
        DCD_RESULT_MISMATCH_WITH_LEGACY,
        DCD_FAILED_TO_COMPLETE,
        PUZZLE_BOX_MIGRATION,
        /**
         * WIPE_REASON and BIOMETRIC_KEY_CREATION_FAILURE are two separate constants sharing one
         * line.
         */
        WIPE_REASON, BIOMETRIC_KEY_CREATION_FAILURE,
        CERTIFICATE_ALREADY_EXISTS,
        SYSTEM_SERVICE_INIT_COMPROMISE,
        AW_HUB_SERVICE_ERROR,
        XSW_ERROR,
        ANDROID_JOBINTENTSERVICE_DEQUEUE_OPERATION_ISSUE,
        XML_PARSE_ERROR,
        CIPHER_ENCRYPT_DECRYPT_ERROR,
        ANDROID_GENERICWORKITEM_COMPLETE_OPERATION_ISSUE
    }
}
