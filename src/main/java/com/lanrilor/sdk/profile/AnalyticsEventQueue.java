/*
 * Collects analytics events for one session, with bundle id, name and version fields for the app
 * that records them. Events are added one at a time through queueAnalyticsEvent, or rebuilt in
 * bulk from JSON by formEventQueuefromJson. resetAnalyticsEventQueue drops the list. The event
 * list is created lazily, so a null list means no events have been recorded since construction or
 * the last reset.
 */
package com.lanrilor.sdk.profile;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEventQueue {
    public String bundleId;
    public String bundleName;
    public String bundleVersion;
    public String sessionUUID;
    public ArrayList analyticsEventList = null;
    /**
     * Static, so every queue in the process shares the last UUID that a constructor generated.
     */
    public static UUID sessionIdentifier = null;

    public AnalyticsEventQueue() {
        // sessionUUID is still unset when this runs, so a new random UUID is drawn and stored in
        // the shared static field, then copied here as a string.
        if (this.sessionUUID == null) {
            sessionIdentifier = UUID.randomUUID();
        }
        this.sessionUUID = sessionIdentifier.toString();
    }

    public String getSessionUUID() {
        return this.sessionUUID;
    }

    public String getBundleId() {
        return this.bundleId;
    }

    public String getBundleName() {
        return this.bundleName;
    }

    public String getBundleVersion() {
        return this.bundleVersion;
    }

    public int getCount() {
        // A null list counts as 0 events, so callers do not need to check getList for null first.
        return this.analyticsEventList == null ? 0 : this.analyticsEventList.size();
    }

    public List<AnalyticsEvent> getList() {
        // Returns the live list, or null. Changes made through the result change this queue.
        return this.analyticsEventList;
    }

    public void setSessionUUID(String sessionID) {
        this.sessionUUID = sessionID;
    }

    public void setBundleId(String bundleID) {
        this.bundleId = bundleID;
    }

    public void setBundleName(String name) {
        this.bundleName = name;
    }

    public void setBundleVersion(String versionName) {
        this.bundleVersion = versionName;
    }

    public boolean queueAnalyticsEvent(String analyticsKey, String analyticsValue) {
        // The list is created on first use, so the first event queued after construction or after
        // a reset starts a new list.
        if (this.analyticsEventList == null) {
            this.analyticsEventList = new ArrayList();
        }
        ArrayList arrayList = this.analyticsEventList;
        if (arrayList != null) {
            AnalyticsEvent event = new AnalyticsEvent(analyticsKey, analyticsValue);
            return arrayList.add(event);
        }
        return false;
    }

    /**
     * Reads sessionUUID and an optional analyticsEventList array, in which each entry needs
     * analyticsKey, analyticsValue and date. The bundle fields are not read. On a JSONException
     * the error is logged and the queue is still returned: a bad input string or a missing
     * sessionUUID leaves the constructor's UUID and no events, and a bad entry keeps the events
     * parsed before it.
     */
    public static AnalyticsEventQueue formEventQueuefromJson(String analyticEventJson) {
        AnalyticsEventQueue analyticsEventQueue = new AnalyticsEventQueue();
        try {
            JSONObject jsonFormEvents = new JSONObject(analyticEventJson);
            analyticsEventQueue.setSessionUUID(jsonFormEvents.getString("sessionUUID"));
            JSONArray eventList = jsonFormEvents.optJSONArray("analyticsEventList");
            if (eventList != null && eventList.length() > 0) {
                for (int i = 0; i < eventList.length(); i++) {
                    JSONObject eventObject = eventList.getJSONObject(i);
                    String eventName = eventObject.getString("analyticsKey");
                    String eventValue = eventObject.getString("analyticsValue");
                    long date = eventObject.getLong("date");
                    AnalyticsEvent rebornEvent = new AnalyticsEvent(eventName, eventValue);
                    // Restores the stored timestamp over the one the constructor took just now.
                    rebornEvent.setDate(date);
                    if (analyticsEventQueue.analyticsEventList == null) {
                        analyticsEventQueue.analyticsEventList = new ArrayList();
                    }
                    ArrayList arrayList = analyticsEventQueue.analyticsEventList;
                    if (arrayList != null) {
                        arrayList.add(rebornEvent);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("AnalyticsEventQueue", "Error parsing the json string back to analyticsEventList object. " + e);
        }
        return analyticsEventQueue;
    }

    public boolean resetAnalyticsEventQueue() {
        // The list is set to null rather than cleared, so getCount returns 0 and getList returns
        // null until the next event is queued.
        this.analyticsEventList = null;
        return true;
    }
}
