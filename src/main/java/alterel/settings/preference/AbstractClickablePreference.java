/*
 * Base class for the clickable preferences in this package, which override onClick; it adds no
 * behaviour to the library Preference and forwards each of the four standard constructor forms
 * unchanged to it.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public abstract class AbstractClickablePreference extends Preference {
    public AbstractClickablePreference(Context context) {
        super(context);
    }

    public AbstractClickablePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractClickablePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AbstractClickablePreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
}
