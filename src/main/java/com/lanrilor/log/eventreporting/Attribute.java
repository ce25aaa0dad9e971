/*
 * One name/new-value pair of event data, serialized by Gson under the keys Attribute and NewValue.
 */
package com.lanrilor.log.eventreporting;

import com.google.gson.annotations.SerializedName;

public class Attribute
{

    @SerializedName("Attribute")
    String attribute;
    @SerializedName("NewValue")
    String newValue;

    public Attribute(String attribute, String newValue)
    {
        this.attribute = attribute;
        this.newValue = newValue;
    }
}
