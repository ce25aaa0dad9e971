/*
 * Models one group of a profile: a type string, a UUID and an array of name/value settings, all
 * filled from JSON by Gson. Equality and hashing use only the type and the settings, so two groups
 * with different UUIDs but the same content count as equal.
 */
package com.lanrilor.sdk.profile;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ProfileGroups {
    @SerializedName("settings")
    private ProfileGroupSettings[] settings;
    @SerializedName("type")
    private String type;
    @SerializedName("uuid")
    private String uniqueIdentifier;

    public String getUniqueIdentifier() {
        return this.uniqueIdentifier;
    }

    public List<ProfileGroupSettings> getSettings() {
        // The returned list is a fixed-size view over the array itself, so changes made through
        // set are visible in equals and hashCode.
        return Arrays.asList(this.settings);
    }

    public String getType() {
        return this.type;
    }

    public boolean equals(Object o) {
        ProfileGroups profileObj = (ProfileGroups) o;
        // Arrays.equals compares the settings in order, using ProfileGroupSettings.equals on each
        // element. The same settings in a different order are therefore not equal.
        return Arrays.equals(this.settings, profileObj.getSettings().toArray()) && this.type.equals(profileObj.getType());
    }

    public int hashCode() {
        int result = Objects.hash(this.type);
        // Combines the type hash with the order-sensitive settings hash, to match the fields and
        // order that equals uses.
        return (result * 31) + Arrays.hashCode(this.settings);
    }

    public String toString() {
        return "ProfileGroup{Id=" + this.uniqueIdentifier + ", Type='" + this.type + "', Settings={" + Arrays.toString(this.settings) + "}}";
    }
}
