/*
 * Process-wide holder for one FeatureRegistry, reached through INSTANCE. It starts null and is a
 * separate field from FeatureRegistry's own instance.
 */
package com.lanrilor.feature;

public final class FeatureRegistryProvider {
    public static FeatureRegistry featureRegistry;
    public static final FeatureRegistryProvider INSTANCE = new FeatureRegistryProvider();

    public final FeatureRegistry getFeatureRegistry() {
        return featureRegistry;
    }

    public final void setFeatureRegistry(FeatureRegistry value) {
        featureRegistry = value;
    }

    private FeatureRegistryProvider() {
    }
}
