/*
 * Holds the header of a logged event as three strings and an int level, and renders it as an
 * org.json object whose keys match the Gson serialized names.
 */
package com.lanrilor.log.eventreporting;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class Event
{

    @SerializedName("EventType")
    String eventType;
    @SerializedName("Category")
    String category;
    @SerializedName("Action")
    String action;
    @SerializedName("Severity")
    int severity;


    public Event(EventType eventType, Category category, String action, EventSeverity severity)
    {

        // A null type or category becomes an empty string and a null severity takes the Debug
        // level, so getJson always writes those three keys.
        this.eventType = (eventType == null ? "" : eventType.toString());
        this.category = (category == null ? "" : category.toString());
        this.action = action;
        this.severity = (severity == null ? EventSeverity.Debug.severity : severity.severity);
    }

    public JSONObject getJson() throws JSONException
    {
        JSONObject event = new JSONObject();
        event.put("EventType", eventType);
        event.put("Category", category);
        event.put("Action", action);
        event.put("Severity", severity);
        return event;
    }
}
