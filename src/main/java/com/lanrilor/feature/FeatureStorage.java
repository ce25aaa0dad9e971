/*
 * Persists per-feature local enablement overrides keyed by feature id.
 */
package com.lanrilor.feature;

public interface FeatureStorage {
    boolean contains(String id);

    boolean isEnabled(String id, boolean defaultEnabled);

    void setEnabled(String id, boolean enabled);
}
