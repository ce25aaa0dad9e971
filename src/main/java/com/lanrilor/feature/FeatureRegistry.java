/*
 * Keeps the registered features by id in insertion order and works out each one's current state. A
 * state is rebuilt from the feature's default state through a merge step. That step applies a
 * local state provider, an optional remote extension and a stored local override in turn. The
 * result is cached on the feature until its expiry time passes. Local toggles are written to
 * storage and re-merged at once, and a remote config change asks every feature for its state
 * again. One shared registry is created by setup and fetched by getInstance, which throws if setup
 * has not run.
 */
package com.lanrilor.feature;

import com.lanrilor.feature.extension.RegistryExtension;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class FeatureRegistry {
    /**
     * Registration order is kept for getFeatureIds and the list screen; adding an existing id
     * replaces the feature but keeps its original position.
     */
    public final LinkedHashMap<String, Feature> features;
    public final StateProvider stateMerger;
    /**
     * Null until registerRemoteExtension runs; the merge step skips it while null.
     */
    public RegistryExtension remoteExtension;
    public final FeatureStorage featureStorage;
    public final StateProvider stateProvider;
    public final RegistryExtension.OnConfigChangeListener configChangeListener;
    public static final FeatureRegistry.Companion Companion = new FeatureRegistry.Companion((DefaultConstructorMarker) null);
    /**
     * Assigned only by Companion.setup; reading it through getInstance before then throws.
     */
    public static FeatureRegistry instance;

    /**
     * Features that are unknown or do not allow local change return false with nothing written.
     */
    public final boolean setEnabled(String featureId, boolean enabled) {
        Intrinsics.checkNotNullParameter(featureId, "featureId");
        Feature feature = this.features.get(featureId);
        if (feature != null && feature.getAllowLocalEnablementChange()) {
            // Storage is written before merging, so the stored value stays even when the call
            // returns false. For example, enabling a feature that the local provider marks
            // UNAVAILABLE writes true, but the merge stops before the override. The state then
            // stays UNAVAILABLE and the call returns false.
            this.featureStorage.setEnabled(featureId, enabled);
            State.Builder builder = feature.getDefaultState().builder$FeatureModule_release();
            this.stateMerger.setupState(builder, feature);
            State state = builder.build();
            // The freshly merged state replaces the cached one whatever the outcome.
            feature.setInternalState$FeatureModule_release(state);
            // Succeeds only when the resulting state matches the requested one
            if ((!enabled || state.getValue() == StateValue.ENABLED)
                    && (enabled || state.getValue() != StateValue.ENABLED)) {
                return true;
            }
        }

        return false;
    }

    public final boolean isEnabled(String featureId) {
        Intrinsics.checkNotNullParameter(featureId, "featureId");
        // Goes through getFeatureState, so an expired cached state is rebuilt and an unknown id
        // yields the UNAVAILABLE state.
        return this.getFeatureState(featureId).isEnabled();
    }

    public final Feature getFeature(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return this.features.get(id);
    }

    public final List<String> getFeatureIds() {
        // Returns a copy, so later registrations do not change a list already handed out.
        return CollectionsKt.toList(this.features.keySet());
    }

    /**
     * Serves the cached state while its expiry lies in the future. Otherwise it rebuilds the state
     * from the default through the merge step and caches the result. For example, a cached state
     * with expiry 0 is rebuilt on every call.
     */
    public final State getFeatureState(String featureId) {
        Intrinsics.checkNotNullParameter(featureId, "featureId");
        Feature feature = this.features.get(featureId);
        if (feature != null) {
            State state = feature.getInternalState$FeatureModule_release();
            if (state.getExpire() > TimeProvider.INSTANCE.getCurrentEpochTime()) {
                return state;
            }

            State.Builder builder = feature.getDefaultState().builder$FeatureModule_release();
            this.stateMerger.setupState(builder, feature);
            State built = builder.build();
            feature.setInternalState$FeatureModule_release(built);
            return built;
        }

        // Unknown ids get a fresh, uncached UNAVAILABLE state with an empty map and expiry 0.
        return new State(StateValue.UNAVAILABLE, java.util.Collections.emptyMap(), 0L);
    }

    public final void registerRemoteExtension(RegistryExtension extension) {
        Intrinsics.checkNotNullParameter(extension, "extension");
        this.remoteExtension = extension;
        // Runs the config-change pass right away; because that pass uses getFeatureState, only
        // states whose expiry has passed are rebuilt with the new extension.
        this.configChangeListener.onConfigChange();
    }

    public final void addFeature(Feature feature) {
        Intrinsics.checkNotNullParameter(feature, "feature");
        this.features.put(feature.getId(), feature);
        // Computes and caches the state at once, unless the feature already carries a state that
        // has not yet expired.
        this.getFeatureState(feature.getId());
    }

    public final void finishInitialization() {
        // Subscribes the config-change listener to the remote extension; if none has been
        // registered yet nothing is subscribed, so register the extension first.
        RegistryExtension extension = this.remoteExtension;
        if (extension != null) {
            extension.addOnConfigChangeListener(this.configChangeListener);
        }

    }

    public final List<Feature> getFeatures$FeatureModule_release() {
        // Snapshot copy of the features in registration order.
        return CollectionsKt.toList(this.features.values());
    }

    public static final FeatureRegistry getInstance() {
        return Companion.getInstance();
    }

    public static final FeatureRegistry setup(FeatureStorage storage, RegistryExtension extension) {
        return Companion.setup(storage, extension);
    }

    public FeatureRegistry(FeatureStorage featureStorage, StateProvider stateProvider) {
        super();
        Intrinsics.checkNotNullParameter(featureStorage, "featureStorage");
        Intrinsics.checkNotNullParameter(stateProvider, "stateProvider");
        this.featureStorage = featureStorage;
        this.stateProvider = stateProvider;
        this.features = new LinkedHashMap<>();
        // Applies the local provider, then the remote extension, then any stored override
        this.stateMerger = new StateProvider() {
            @Override
            public void setupState(State.Builder builder, Feature feature) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                Intrinsics.checkNotNullParameter(feature, "feature");
                // Each stage runs only while the value is not UNAVAILABLE. Once the default state
                // or any provider yields UNAVAILABLE, later stages, including the stored override,
                // are skipped.
                if (builder.getValue() != StateValue.UNAVAILABLE) {
                    FeatureRegistry.this.stateProvider.setupState(builder, feature);
                    if (builder.getValue() != StateValue.UNAVAILABLE) {
                        StateProvider remote = FeatureRegistry.this.remoteExtension;
                        if (remote != null) {
                            remote.setupState(builder, feature);
                        }
                        if (builder.getValue() != StateValue.UNAVAILABLE
                                && FeatureRegistry.this.featureStorage.contains(feature.getId())) {
                            // The stored flag overrides earlier stages, with the default state's
                            // enablement as the lookup fallback. For example, if the remote sets
                            // ENABLED and storage holds false, the result is DISABLED.
                            builder.setValue(FeatureRegistry.this.featureStorage.isEnabled(feature.getId(), feature.getDefaultState().isEnabled()) ? StateValue.ENABLED : StateValue.DISABLED);
                        }
                    }
                }
            }
        };
        this.configChangeListener = new RegistryExtension.OnConfigChangeListener() {
            @Override
            public final void onConfigChange() {
                // Iterates a copy of the features rather than the map itself.
                Iterator<Feature> iterator = FeatureRegistry.this.getFeatures$FeatureModule_release().iterator();

                while (iterator.hasNext()) {
                    Feature feature = iterator.next();
                    // Only features whose cached state has expired are rebuilt; the others keep
                    // their current state.
                    FeatureRegistry.this.getFeatureState(feature.getId());
                }

            }
        };
    }

    public static final class Companion {
        public final FeatureRegistry getInstance() {
            FeatureRegistry registry = FeatureRegistry.instance;
            if (registry == null) {
                // Throws UninitializedPropertyAccessException when setup has not run yet.
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }

            return registry;
        }

        /**
         * Each call replaces the shared registry with a new, empty one. The extension given here
         * becomes the local state provider, not the remote extension.
         */
        public final FeatureRegistry setup(FeatureStorage storage, RegistryExtension localExtension) {
            Intrinsics.checkNotNullParameter(storage, "storage");
            Intrinsics.checkNotNullParameter(localExtension, "localExtension");
            FeatureRegistry.instance = new FeatureRegistry(storage, localExtension);
            FeatureRegistry registry = FeatureRegistry.instance;
            if (registry == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }

            return registry;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
