/*
 * Library list preference. The one- and two-argument constructors add the app's prefs_icon widget
 * layout, and the three- and four-argument forms forward their arguments unchanged.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutResources;

public final class ListPreference extends androidx.preference.ListPreference {
    public ListPreference(Context context) {
        super(context);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    public ListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
}
