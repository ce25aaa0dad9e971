/*
 * Preference change listener that rejects a new value whenever validateNotEmpty returns a message.
 * It shows that message in a toast between fixed head and tail texts. Subclasses may override
 * validateNotEmpty; by default it rejects only empty text.
 */
package unnamed;

import android.text.TextUtils;

import androidx.preference.Preference;

import f0.android.AndroidEnv;

public abstract class EmptySettingValidator implements Preference.OnPreferenceChangeListener {

    public String validateNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            int messageId = StringResources.settings_not_empty_error;
            return AndroidEnv.resources.getString(messageId);
        }
        return null;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null new value is checked as the empty string, so the default rule rejects it.
        String validateNotEmpty = validateNotEmpty(newValue == null ? "" : newValue.toString());
        if (!TextUtils.isEmpty(validateNotEmpty)) {
            AndroidEnv.showToast(AndroidEnv.resources.getString(StringResources.settings_error_head_message) + ": " + validateNotEmpty + "\n" + AndroidEnv.resources.getString(StringResources.settings_error_tail_message));
            return false;
        }
        return true;
    }
}
