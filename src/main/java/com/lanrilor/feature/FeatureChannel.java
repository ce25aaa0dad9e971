/*
 * Release channels for features, each carrying a display label. Description lets a caller supply
 * its own label per channel in place of the built-in one.
 */
package com.lanrilor.feature;

public enum FeatureChannel {
    Dev("Development"),

    Alpha("Alpha"),

    Beta("Beta"),

    GA("Release");

    public final String description;

    private FeatureChannel(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public interface Description {
        String getDescription(FeatureChannel channel);
    }
}
