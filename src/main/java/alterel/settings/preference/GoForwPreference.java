/*
 * Clickable preference that navigates forward to a fragment type named in its XML. Each
 * constructor calls applyAttributes, which reads the custom targetFragmentType attribute and
 * matches it against the tag of each FragmentType constant. The match is kept in targetType. On
 * click, that type is written into the shared application state, and the matching navigation
 * target is then invoked.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import alterel.app.AppSettings;

import unnamed.AppState;
import unnamed.FragmentType;
import unnamed.LayoutResources;
import unnamed.NavigationTarget;

public final class GoForwPreference extends AbstractClickablePreference {
    /**
     * Null when no attribute set or attribute value was given, or when no constant's tag matched;
     * clicks then do nothing.
     */
    public FragmentType targetType;

    public GoForwPreference(Context context) {
        // The attribute set is passed as null explicitly, so rows built in code get a null
        // targetType.
        super(context, null);
        applyAttributes(null);
    }

    public GoForwPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public GoForwPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public GoForwPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyAttributes(attrs);
    }

    public final void applyAttributes(AttributeSet attrs) {
        FragmentType found = null;
        if (attrs != null) {
            String value = attrs.getAttributeValue("http://fendalor.com/alterel",
                    "targetFragmentType");
            if (value != null) {
                // Linear scan using exact, case-sensitive equals, and the first matching tag wins;
                // for example, a value that differs from a tag only in letter case matches
                // nothing.
                for (FragmentType type: FragmentType.class.getEnumConstants()) {
                    if (value.equals(type.tag)) {
                        found = type;
                        break;
                    }
                }
            }
        }
        // Assigned even when nothing matched, so a repeated call clears an earlier match.
        targetType = found;
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    @Override
    public final void onClick() {
        // The advanced-settings type goes through the PREFERENCES target, and every other non-null
        // type goes through TUNNEL_SETTINGS; in both branches the type is stored on the state
        // before navigate receives that state.
        if (targetType == FragmentType.PREFERENCE_ADVANCE_SETTINGS) {
            AppState appState = AppSettings.applicationState;
            appState.targetFragment = targetType;
            NavigationTarget.PREFERENCES.navigate(appState);
        } else if (targetType != null) {
            AppState appState = AppSettings.applicationState;
            appState.targetFragment = targetType;
            NavigationTarget.TUNNEL_SETTINGS.navigate(appState);
        }
    }
}
