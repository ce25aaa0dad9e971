package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Preference screen for a VPN profile that changes some choices when IKE version 2 is selected.
 */
public abstract class VpnPreferenceFragment extends ProfilePreferenceFragment {

    public final boolean usesAes(String key) {
        return ProfilePrefs.getProfileString(prefs, key).contains("aes");
    }

    public final boolean usesAesGcm(String key) {
        // This is a substring test, so any value holding "aesgcm" also counts for usesAes.
        return ProfilePrefs.getProfileString(prefs, key).contains("aesgcm");
    }

    public final void setListEntries(String key, int entries, int first,
            boolean hasError) {
        Preference preference = findPreferenceSafe(key);
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            listPreference.setEntries(entries);
            listPreference.setEntryValues(first);
            // The current value is reset to the first allowed entry, since the old value may not
            // be in the new list.
            if (hasError) {
                try {
                    CharSequence[] allowedValues = listPreference.getEntryValues();
                    if (allowedValues.length > 0) {
                        listPreference.setValue((String) allowedValues[0]);
                    }
                } catch (Resources.NotFoundException notFound) {
                }
            }
        }
    }

    public final class IkeVersionWatcher extends EmptySettingValidator {
        public final String cipherKey;
        public final String authenKey;
        public final String prfListKey;

        public IkeVersionWatcher(String cipherKey, String authKey, String prfListKey) {
            this.cipherKey = cipherKey;
            this.authenKey = authKey;
            this.prfListKey = prfListKey;
        }

        @Override
        public final String validateNotEmpty(String value) {
            String summary = super.validateNotEmpty(value);
            if (summary != null || value == null) {
                return summary;
            }
            // The enable and list changes only take effect when IKE version is "2".
            if ("2".equals(ProfilePrefs.getProfileString(prefs, "ipsec.ike-version"))) {
                boolean isAesSelected = value.contains("aes");
                setEnabledByKey(authenKey, isAesSelected);

                boolean isCipherGcmSelected = value.contains("aesgcm");
                // The GCM state is read from the stored cipher value, so it still holds the value
                // from before this change.
                boolean isPrfGcmSelected = usesAesGcm(cipherKey);

                int prfList = !isCipherGcmSelected
                        ? R.array.ipsec_prefs_ikev2_authen_entries
                        : R.array.ipsec_prefs_ikev2_prf_entries;
                int prfListValues = !isCipherGcmSelected
                        ? R.array.ipsec_prefs_ikev2_authen_values
                        : R.array.ipsec_prefs_ikev2_prf_values;

                // Reset the list to its first value when the GCM choice changed
                boolean invalidSelection = isCipherGcmSelected != isPrfGcmSelected;
                setListEntries(prfListKey, prfList, prfListValues, invalidSelection);
            }
            return summary;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if ("2".equals(ProfilePrefs.getProfileString(prefs, "ipsec.ike-version"))) {
            // Under IKE version 2 these two preferences are turned off when the view is built.
            setEnabledByKey("ipsec.pair-3", false);
            setEnabledByKey("ipsec.pair-4", false);
        }
        return view;
    }
}
