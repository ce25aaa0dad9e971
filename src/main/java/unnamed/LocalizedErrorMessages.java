/*
 * Validates a setting as an IPv4 address. Input that fails NetworkUtils.isIpv4Address gets the
 * localized bad-address message, and valid input is passed on to the inherited validateNotEmpty.
 */
package unnamed;

import f0.android.AndroidEnv;

public class LocalizedErrorMessages extends EmptySettingValidator
{
    @Override
    public final String validateNotEmpty(final String testInput)
    {
        String errorText;
        if(!NetworkUtils.isIpv4Address(testInput)) {
            errorText = AndroidEnv.resources.getString(StringResources.settings_bad_IPv4_address_error);
        } else {
            errorText = super.validateNotEmpty(testInput);
        }

        return errorText;
    }
}
