package com.lanrilor.sdk;

import android.content.Context;

/**
 * Abstract class supplying app data for diagnostic logs.
 * The most recently constructed instance is kept as the shared instance.
 */
public abstract class LoggingUtility {

    public static LoggingUtility instance;

    public LoggingUtility(Context applicationContext) {
        // Each construction replaces the shared instance, so getInstance returns the last one
        // built. A null context throws NullPointerException here.
        applicationContext = applicationContext.getApplicationContext();
        instance = this;
    }

    /**
     * @return current SDK logging utility
     */
    public static LoggingUtility getInstance() {
        // Null until some subclass has been constructed.
        return instance;
    }

    /**
     * Must be implemented in a derived class
     *
     * @return data needed by Diagnostics App log report
     */
    public abstract String appDataForDiagnosticLogs();
}
