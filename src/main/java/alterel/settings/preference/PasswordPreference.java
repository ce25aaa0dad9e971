/*
 * Text-entry preference for a password. Values pass through the shared AndroidEnv encryptor: they
 * are encrypted before the library stores them and decrypted when the library reads them back. Its
 * summary is a fixed localized string and never shows the entered value.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import f0.android.AndroidEnv;

import unnamed.LayoutResources;
import unnamed.StringResources;

public final class PasswordPreference extends androidx.preference.EditTextPreference {
    public PasswordPreference(Context context) {
        super(context);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    public PasswordPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    public PasswordPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    public PasswordPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setWidgetLayoutResource(LayoutResources.prefs_icon);
    }

    @Override
    public final boolean persistString(String value) {
        // Writes from the library, including the value committed from the edit dialog, reach
        // storage through this override, so only the encryptor's output is persisted.
        String encrypted = AndroidEnv.encryptor.encrypt(value);
        return super.persistString(encrypted);
    }

    @Override
    public final String getPersistedString(String defaultReturnValue) {
        // Reads the stored text and returns its decrypted form; this only round-trips because
        // persistString encrypts with the same encryptor.
        final String encrypted = super.getPersistedString(defaultReturnValue);
        return AndroidEnv.encryptor.decrypt(encrypted);
    }

    @Override
    public final CharSequence getSummary() {
        // Returning a fixed resource string here replaces whatever summary the library would
        // otherwise build from the text.
        return AndroidEnv.resources.getString(StringResources.ipsec_prefs_passwd_summary);
    }
}
