/*
 * Checkbox preference that keeps the library's checkbox behaviour but converts its boolean state
 * to and from a string at the storage boundary.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A checkbox that stores its state as the app's other flags are stored: the text "y" or "n".
 */
public final class CheckBoxPreference extends androidx.preference.CheckBoxPreference {
    public CheckBoxPreference(Context context) {
        super(context);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected boolean persistBoolean(boolean value) {
        // True is written as "y" and false as "n", so the stored value is a string, not a native
        // boolean.
        return persistString(value ? "y" : "n");
    }

    @Override
    protected boolean getPersistedBoolean(boolean defaultReturnValue) {
        // The default is mapped the same way, so with nothing stored the default comes back
        // unchanged; any stored string starting with "y" reads as true, and anything else, such as
        // "n", reads as false.
        return getPersistedString(defaultReturnValue ? "y" : "n").startsWith("y");
    }
}
