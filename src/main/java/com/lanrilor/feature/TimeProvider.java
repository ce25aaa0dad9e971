package com.lanrilor.feature;

public final class TimeProvider {
    public static final TimeProvider INSTANCE = new TimeProvider();

    private TimeProvider() {
    }

    public long getCurrentEpochTime() {
        return System.currentTimeMillis();
    }
}
