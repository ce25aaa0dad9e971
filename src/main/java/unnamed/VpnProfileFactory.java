package unnamed;

import android.net.Ikev2VpnProfile;

/** The last step before the platform's IKEv2 profile is built; the code sets nothing more on it. */
public final class VpnProfileFactory {
    private VpnProfileFactory() {
    }

    public static Ikev2VpnProfile.Builder createProfile(Ikev2VpnProfile.Builder builder) {
        return builder;
    }
}
