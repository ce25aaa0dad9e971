/*
 * Implements feature setup without registering anything; it only rejects a null registry.
 */
package com.lanrilor.feature;

import kotlin.jvm.internal.Intrinsics;

public class AWClientSDKFeatureFlags implements AWFeatureFlags {

    @Override
    public void setupFeatures(FeatureRegistry registry) {
        Intrinsics.checkNotNullParameter(registry, "registry");
    }
}
