/*
 * Returns the minimum time the given AccessibilityNodeInfo allows between its content-change
 * events.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public abstract class AccessibilityNodeHelper {
    public static Duration getMinContentChangeDuration(AccessibilityNodeInfo info) {
        return info.getMinDurationBetweenContentChanges();
    }
}
