/*
 * Holds the string names of launch, service and user events, plus a single instance that cannot be
 * created elsewhere.
 */
package com.lanrilor.sdk.operationaldata;

public final class Events {
    public static final String LAUNCH_EVENT = "launch";
    public static final String SERVICE_EVENT = "service";
    public static final String USER_EVENT = "user";
    public static final Events INSTANCE = new Events();

    private Events() {
    }
}
