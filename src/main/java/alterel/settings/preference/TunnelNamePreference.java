/*
 * Text-entry preference for a tunnel name; it keeps the library EditTextPreference behaviour and
 * provides the one-, two- and three-argument constructor forms.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.PreferenceState;

public final class TunnelNamePreference extends androidx.preference.EditTextPreference {
    public TunnelNamePreference(Context context) {
        super(context);

        final PreferenceState state = PreferenceState.instance;
    }

    public TunnelNamePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        final PreferenceState state = PreferenceState.instance;
    }

    public TunnelNamePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final PreferenceState state = PreferenceState.instance;
    }
}
