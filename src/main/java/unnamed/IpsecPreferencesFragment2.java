package unnamed;

import android.os.Bundle;

public class IpsecPreferencesFragment2 extends BasePreferenceFragment {
    @Override
    public final int getLayoutId() {
        return XmlResources.profile_ipsec_preferences_sso;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each key gets its own provider, so the SSO and SAML port summaries update separately.
        SummaryProvider ssoEnabled = new SummaryProvider();
        this.preferences.put("ipsec.sso-enabled", ssoEnabled);
        SummaryProvider samlPort = new SummaryProvider();
        this.preferences.put("ipsec.ike-saml-port", samlPort);
    }
}
