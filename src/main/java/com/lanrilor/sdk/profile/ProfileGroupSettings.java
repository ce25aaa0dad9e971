/*
 * Models one setting as a name/value pair filled from JSON by Gson. It also has a helper that
 * collects the distinct names from a list of settings.
 */
package com.lanrilor.sdk.profile;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ProfileGroupSettings {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Duplicate names collapse into one entry and the list's order is lost. An empty list gives an
     * empty set.
     */
    public static Set<String> getNames(List<ProfileGroupSettings> settings) {
        Set<String> names = new HashSet<>();
        for (ProfileGroupSettings setting : settings) {
            names.add(setting.getName());
        }
        return names;
    }

    public String toString() {
        return "ProfileGroupSettings{value='" + this.value + "', name='" + this.name + "'}";
    }

    /**
     * Built from the same two fields that equals compares, so settings that are equal always have
     * the same hash. This keeps them working inside HashSet and inside the Arrays.hashCode call in
     * ProfileGroups.
     */
    public int hashCode() {
        return Objects.hash(this.value, this.name);
    }

    public boolean equals(Object object) {
        ProfileGroupSettings profileGroup = (ProfileGroupSettings) object;
        return this.name.equals(profileGroup.getName()) && this.value.equals(profileGroup.getValue());
    }
}
