/*
 * Preference screen for IPsec profiles. It uses the SSO preference resource and, after the base
 * setup, registers default handlers for the SSO switch and SAML port keys.
 */
package unnamed;

import android.os.Bundle;

public class IpsecPreferencesFragment2 extends ProfilePreferenceFragment {
    @Override
    public final int getPreferenceResId() {
        return XmlResources.profile_ipsec_preferences_sso;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DefaultPreferenceHandler ssoEnabled = new DefaultPreferenceHandler();
        this.handlers.put("ipsec.sso-enabled", ssoEnabled);
        DefaultPreferenceHandler samlPort = new DefaultPreferenceHandler();
        this.handlers.put("ipsec.ike-saml-port", samlPort);
    }
}
