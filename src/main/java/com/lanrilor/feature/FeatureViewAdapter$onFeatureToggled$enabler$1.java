/*
 * Finishes or undoes one checkbox toggle. proceed asks the adapter callbacks to apply the change,
 * and if they refuse, cancel resets the button to its previous checked state. The presenting
 * screen is the callbacks' fragment.
 */
package com.lanrilor.feature;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

public final class FeatureViewAdapter$onFeatureToggled$enabler$1 implements FeatureEnabler {
    public final FeatureViewAdapter adapter;
    public final boolean enabled;
    public final Feature feature;
    public final CompoundButton button;

    @Override
    public Fragment presentingScreen() {
        return adapter.callbacks.getFragment();
    }

    @Override
    public void cancel() {
        // When the registry still reports the old value, the row's equality check keeps this reset
        // from counting as a new toggle.
        button.setChecked(!enabled);
    }

    @Override
    public void proceed() {
        if (!adapter.callbacks.changeFeatureEnablement(enabled, feature)) {
            cancel();
        }

    }

    public FeatureViewAdapter$onFeatureToggled$enabler$1(FeatureViewAdapter adapter, boolean enabled, Feature feature,
            CompoundButton button) {
        this.adapter = adapter;
        this.enabled = enabled;
        this.feature = feature;
        this.button = button;
    }
}
