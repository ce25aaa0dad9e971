/*
 * Carries one block of event details (attribute list, creation time text and notes) and converts
 * it to an org.json object for LogEvent to embed.
 */
package com.lanrilor.log.eventreporting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventInformation
{

    @SerializedName("EventData")
    List<Attribute> eventData;
    @SerializedName("CreatedOn")
    String createdOn;
    @SerializedName("EventNotes")
    String eventNotes;

    public EventInformation(List<Attribute> eventData, String createdOn, String eventNotes)
    {
        this.eventData = eventData;
        this.createdOn = createdOn;
        this.eventNotes = eventNotes;
    }

    public JSONObject getJson() throws JSONException
    {
        JSONObject eventInfo = new JSONObject();
        JSONArray eventData = new JSONArray();

        // A null or empty list still yields an empty EventData array; each attribute becomes its
        // own object with Attribute and NewValue keys.
        if (this.eventData != null && !this.eventData.isEmpty())
        {
            for (Attribute attribute : this.eventData)
            {
                JSONObject attr = new JSONObject();
                attr.put("Attribute", attribute.attribute);
                attr.put("NewValue", attribute.newValue);
                eventData.put(attr);
            }
        }
        eventInfo.put("EventData", eventData);
        // org.json drops a key whose value is null, so a missing time or missing notes leaves that
        // key out entirely.
        eventInfo.put("CreatedOn", createdOn);
        eventInfo.put("EventNotes", eventNotes);
        return eventInfo;
    }
}
