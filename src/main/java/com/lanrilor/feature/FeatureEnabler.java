/*
 * Handle that a local enablement listener uses to show, apply or undo a toggle.
 */
package com.lanrilor.feature;

import androidx.fragment.app.Fragment;

public interface FeatureEnabler {
    Fragment presentingScreen();

    void proceed();

    void cancel();
}
