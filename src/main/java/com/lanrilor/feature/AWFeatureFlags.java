/*
 * Contract for registering a module's features into a FeatureRegistry.
 */
package com.lanrilor.feature;

public interface AWFeatureFlags {

    void setupFeatures(FeatureRegistry registry);
}
