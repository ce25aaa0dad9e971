/*
 * Models a configuration profile with a name, a UUID and an array of groups. It is filled from
 * JSON through the Gson SerializedName keys "groups", "name" and "uuid", because no setters exist.
 */
package com.lanrilor.sdk.profile;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class Profile {
    @SerializedName("groups")
    private ProfileGroups[] profileGroups;
    @SerializedName("name")
    private String name;
    @SerializedName("uuid")
    private String uniqueIdentifier;

    public String getUniqueIdentifier() {
        return this.uniqueIdentifier;
    }

    public String getName() {
        return this.name;
    }

    public List<ProfileGroups> getProfileGroups() {
        // Arrays.asList returns a fixed-size view backed by the array. set writes through to this
        // profile, while add and remove throw.
        return Arrays.asList(this.profileGroups);
    }

    public String toString() {
        return "Profile{Name='" + this.name + "', Identifier='" + this.uniqueIdentifier + "', Groups=" + Arrays.toString(this.profileGroups) + '}';
    }
}
