/*
 * Text-entry preference that behaves like the library one but shows the app's prefs_icon widget
 * layout; each of the four constructor forms sets that layout after the superclass constructor.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutResources;

public class EditTextPreference extends androidx.preference.EditTextPreference {
    public EditTextPreference(Context context) {
        super(context);
        // Set after super, so it replaces any widget layout applied by the superclass or by XML
        // attributes.
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    public EditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    public EditTextPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }
}
