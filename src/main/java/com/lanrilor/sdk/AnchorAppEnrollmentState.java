package com.lanrilor.sdk;

/**
 * Enrollment state named by the anchor app; a name not listed here is read as UNKNOWN.
 */
public enum AnchorAppEnrollmentState {
    UNKNOWN,
    ENROLLED,
    NOT_ENROLLED
}
