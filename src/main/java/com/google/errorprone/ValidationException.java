package com.google.errorprone;

public class ValidationException extends Exception {

    /**
     * Initializes a newly created {@link ValidationException} with its stack trace filled in. The
     * cause is not initialized, and may subsequently be initialized by a call to {@link
     * ValidationException#initCause}.
     *
     * @param message the message
     */
    public ValidationException(String message) {
        // Only the message is stored; the cause stays unset until initCause is called.
        super(message);
    }

}
