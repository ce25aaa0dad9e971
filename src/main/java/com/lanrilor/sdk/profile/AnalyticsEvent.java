/*
 * Holds one analytics key/value pair and the time at which it was recorded.
 */
package com.lanrilor.sdk.profile;

public class AnalyticsEvent {
    public final String analyticsKey;
    public final String analyticsValue;
    public long date;

    public AnalyticsEvent(String key, String value) {
        this.analyticsKey = key;
        this.analyticsValue = value;
        // The timestamp is wall-clock milliseconds since the epoch, taken at construction. setDate
        // replaces it when an event is rebuilt from stored JSON.
        this.date = System.currentTimeMillis();
    }

    public String getAnalyticsKey() {
        return this.analyticsKey;
    }

    public String getAnalyticsValue() {
        return this.analyticsValue;
    }

    public long getDate() {
        return this.date;
    }

    public void setDate(long epochDate) {
        this.date = epochDate;
    }
}
