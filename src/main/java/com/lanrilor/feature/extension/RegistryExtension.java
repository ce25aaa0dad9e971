package com.lanrilor.feature.extension;

import com.lanrilor.feature.StateProvider;

/**
 * Provide extension points to feature registry.
 */
public interface RegistryExtension extends StateProvider {

    /**
     * Used as listener for configuration changes.
     */
    interface OnConfigChangeListener {

        /**
         * The configuration state of one of the feature has changed.
         */
        void onConfigChange();
    }

    /**
     * Add a listener for getting notified about the changes
     * in feature configurations.
     * It really depends on the implementation if it uses or ignore these events.
     * <p>
     *     Make sure to remove the listener after use. It can leak.
     * </p>
     * @param listener the listener that will be triggered on feature configuration changes.
     */
    void addOnConfigChangeListener(final OnConfigChangeListener listener);

    /**
     * Remove the listener.
     * @param listener to remove from the list of listeners.
     */
    void removeOnConfigChangeListener(final OnConfigChangeListener listener);
}
