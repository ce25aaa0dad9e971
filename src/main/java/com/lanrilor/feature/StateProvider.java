package com.lanrilor.feature;

/**
 * Sets up the state of a feature on the builder it is given.
 */
public interface StateProvider {
    void setupState(State.Builder builder, Feature feature);
}
