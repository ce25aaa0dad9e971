/*
 * Library Preference whose only added behaviour is showing the app's prefs_icon widget layout,
 * which each of its four constructor forms sets.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import unnamed.LayoutResources;

public final class RawPreference extends Preference {
    public RawPreference(Context context) {
        super(context);
        // Set after super, so it overrides any widget layout given in XML attributes.
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    public RawPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    public RawPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    public RawPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }
}
