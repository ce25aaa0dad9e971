package com.lanrilor.sdk;

/**
 * ProxyType provides the Proxy Security type
 */

public enum ProxyType {

    // Provides F5 security
    F5(1),

    // Invalid proxy security type
    INVALID(-1);

    /**
     * Numeric code for each type. INVALID uses -1, which stays apart from the positive valid code.
     */
    public final int value;

    ProxyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
