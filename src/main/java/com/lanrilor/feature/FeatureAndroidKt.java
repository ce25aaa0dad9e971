/*
 * An empty final class with no members or behavior.
 */
package com.lanrilor.feature;

public final class FeatureAndroidKt {
}
