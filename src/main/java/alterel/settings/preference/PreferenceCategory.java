/*
 * Subclass of the library preference category that forwards all four constructor forms unchanged,
 * so XML can declare categories with a type from this package alongside its other preference
 * types.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

public final class PreferenceCategory extends androidx.preference.PreferenceCategory {
    public PreferenceCategory(Context context) {
        super(context);
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PreferenceCategory(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
}
