/*
 * Builds and serializes a structured log event made of one Event header plus a list of
 * EventInformation blocks. Callers chain EventBuilder setters, can open extra blocks with
 * eventInfoBuilder() and append(), then call build(), which turns each appended info builder into
 * an EventInformation in append order. toString assembles the JSON by hand from the getJson
 * methods of Event and EventInformation, and getLogLevel exposes the header severity as an int.
 */
package com.lanrilor.log.eventreporting;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanrilor.util.Logger;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogEvent
{

    /**
     * ex:
     * {
     * "Event": {
     * "EventType": "AlertsQueryByGroupId",
     * "Category": "AlertQuery",
     * "Action": "AlertsQueryByGroupId_Stop",
     * "Severity": 0
     * },
     * "EventInfo": [
     * {
     * "EventData": [{
     * "Attribute": "Size",
     * "NewValue": "42207"
     * }],
     * "CreatedOn": "yyyy-MM-dd HH:mm:ss",
     * "EventNotes": "Retrieved alerts by GroupId "
     * }]
     * }
     */
    @SerializedName("Event")
    Event event;
    @SerializedName("EventInfo")

    ArrayList<EventInformation> eventInfo;

    public LogEvent(Event event, ArrayList<EventInformation> eventInfo)
    {
        this.event = event;
        this.eventInfo = eventInfo;
    }

    public static EventBuilder builder()
    {
        return new EventBuilder();
    }

    /**
     * Return the corresponding log level for this event
     * @return  the log level
     */
    public int getLogLevel()
    {
        // Returns the numeric level stored in Event, which is Debug's level when no severity was
        // given.
        return event.severity;
    }

    @NonNull
    @Override
    public String toString()
    {
        try
        {
            JSONObject logJson = new JSONObject();
            logJson.put("Event", event.getJson());
            JSONArray eventInfoJsonArray = new JSONArray();
            for (EventInformation eventInformation : eventInfo)
            {
                JSONObject eventInfo = eventInformation.getJson();
                eventInfoJsonArray.put(eventInfo);
            }
            logJson.put("EventInfo", eventInfoJsonArray);
            return logJson.toString();
        }
        catch (JSONException e)
        {
            Logger.e("EventLog", "error while parsing the json", e);
        }
        // On a JSONException the error is logged and an empty string is returned instead of
        // partial JSON.
        return "";
    }

    public static class EventBuilder
    {
        public EventType eventType;
        public Category category;
        /**
         * Defaults: action is empty and severity is Debug; type and category stay null and become
         * empty strings in Event.
         */
        public String action = "";
        public EventSeverity severity = EventSeverity.Debug;
        /**
         * Raw list of appended EventInfoBuilder objects; build() casts each element back, so only
         * info builders may be added here.
         */
        public final ArrayList infoBuilders = new ArrayList(4);

        public EventBuilder eventType(EventType eventType)
        {
            this.eventType = eventType;
            return this;
        }

        public EventBuilder category(Category category)
        {
            this.category = category;
            return this;
        }

        public EventBuilder action(String action)
        {
            this.action = action;
            return this;
        }

        public EventBuilder severity(EventSeverity severity)
        {
            this.severity = severity;
            return this;
        }

        /**
         * This setter and the createdOn and eventNotes setters below write to the most recently
         * appended info block, creating one on first use.
         */
        public EventBuilder attribute(String attribute, String value)
        {
            currentInfoBuilder().attribute(attribute, value);
            return this;
        }

        /**
         * Returns a detached block; it joins this event only when its append() is called, which
         * hands back this builder for further chaining.
         */
        public EventInfoBuilder eventInfoBuilder()
        {
            return new EventInfoBuilder(this);
        }

        public EventBuilder createdOn(long time)
        {
            currentInfoBuilder().createdOn(time);
            return this;
        }

        public EventBuilder eventNotes(String eventNotes)
        {
            currentInfoBuilder().eventNotes(eventNotes);
            return this;
        }

        /**
         * Returns the last appended info block; when none exists it creates one and appends it,
         * which stamps the current UTC time as its createdOn.
         */
        @NonNull
        public final EventInfoBuilder currentInfoBuilder()
        {
            final ArrayList infoBuilders = this.infoBuilders;
            if (infoBuilders.isEmpty())
            {
                EventInfoBuilder infoBuilder = eventInfoBuilder();
                infoBuilder.append();
                return infoBuilder;
            }
            else
            {
                return (EventInfoBuilder) infoBuilders.get(infoBuilders.size() - 1);
            }
        }

        /**
         * Reads each info builder's fields at build time, so changes made after append() still
         * count; each block's attribute list is passed on as the same list object, not a copy.
         */
        public LogEvent build()
        {
            final ArrayList<EventInformation> infos = new ArrayList<>(infoBuilders.size());

            for (Object builder : infoBuilders)
            {
                final EventInfoBuilder scopeBuilder = (EventInfoBuilder) builder;
                infos.add(new EventInformation(scopeBuilder.attributes, scopeBuilder.createdOn, scopeBuilder.eventNotes));
            }

            // An empty infoBuilders list yields a LogEvent with an empty EventInfo array.
            return new LogEvent(new Event(eventType, category, action, severity), infos);
        }

        public class EventInfoBuilder {

            public final EventBuilder builder;
            public final ArrayList attributes = new ArrayList(4);
            public String createdOn;
            public String eventNotes;

            private EventInfoBuilder(EventBuilder builder)
            {
                this.builder = builder;
            }

            public EventInfoBuilder attribute(String attribute, String value)
            {
                attributes.add(new Attribute(attribute, value));
                return this;
            }

            /**
             * Formats epoch milliseconds as UTC text, e.g. 0 gives 1970-01-01 00:00:00, replacing
             * any earlier value.
             */
            public EventInfoBuilder createdOn(long time)
            {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                createdOn = formatter.format(time);
                return this;
            }

            public EventInfoBuilder eventNotes(String eventNotes)
            {
                this.eventNotes = eventNotes;
                return this;
            }


            /**
             * Adds one Attribute per map entry in the map's iteration order; a null map adds
             * nothing.
             */
            public EventInfoBuilder attributes(Map<String, String> map)
            {
                if (map != null)
                {
                    for (Map.Entry<String, String> entry : map.entrySet())
                    {
                        attributes.add(new Attribute(entry.getKey(), entry.getValue()));
                    }
                }
                return this;
            }

            /**
             * Stamps the current time only if createdOn is still null or empty, then adds this
             * block to the parent list; calling it twice adds the block twice.
             */
            public EventBuilder append()
            {
                if(TextUtils.isEmpty(createdOn))
                {
                    createdOn(System.currentTimeMillis());
                }
                builder.infoBuilders.add(this);
                return builder;
            }
        }
    }

}
