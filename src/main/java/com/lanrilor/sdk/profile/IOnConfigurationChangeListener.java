package com.lanrilor.sdk.profile;

import java.util.Map;
import java.util.Set;

/**
 * Told when the SDK profile changes, with the changed settings of each group.
 */
public interface IOnConfigurationChangeListener {
    void onConfigurationChanged(Profile profile, Map<String, Set<String>> changedGroups);
}
