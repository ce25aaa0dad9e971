package unnamed;

import android.net.Ikev2VpnProfile;
import android.net.ipsec.ike.IkeDerAsn1DnIdentification;
import android.net.ipsec.ike.IkeKeyIdIdentification;
import android.net.ipsec.ike.IkeSaProposal;
import android.net.ipsec.ike.IkeSessionParams;
import android.net.ipsec.ike.IkeTunnelConnectionParams;
import android.net.ipsec.ike.TunnelModeChildSessionParams;
import android.os.Build;
import android.system.OsConstants;

import javax.security.auth.x500.X500Principal;

/**
 * The platform IKE calls of IkeProfileBuilder beside IpsecBuilders' builder pass-throughs. Where
 * the code sets nothing (prepareAuth, prepareIdentity, applyIkeDefaults, applyChildLifetimes),
 * the platform's defaults stay.
 */
public abstract class IkeHelper {

    /** The profile is built from IKE tunnel parameters, which the platform has from API 33. */
    public static void requireVpnSupport() {
        if (Build.VERSION.SDK_INT < 33) {
            throw new UnsupportedOperationException("IKEv2 tunnel parameters need API 33");
        }
    }

    public static Ikev2VpnProfile.Builder newVpnProfileBuilder(IkeSessionParams ike, TunnelModeChildSessionParams child) {
        return new Ikev2VpnProfile.Builder(new IkeTunnelConnectionParams(ike, child));
    }

    public static IkeSessionParams.Builder newIkeSessionBuilder() {
        return new IkeSessionParams.Builder();
    }

    public static void setServerAddress(IkeSessionParams.Builder builder, String server) {
        builder.setServerHostname(server);
    }

    public static IkeDerAsn1DnIdentification toDnIdentity(X500Principal dn) {
        return new IkeDerAsn1DnIdentification(dn);
    }

    public static IkeKeyIdIdentification toKeyId(byte[] keyId) {
        return new IkeKeyIdIdentification(keyId);
    }

    public static void prepareAuth() {
    }

    public static void prepareIdentity() {
    }

    public static void applyIkeDefaults(IkeSessionParams.Builder builder) {
    }

    public static void addIkeProposal(IkeSessionParams.Builder builder, IkeSaProposal proposal) {
        builder.addSaProposal(proposal);
    }

    /** The tunnel asks the gateway for its IPv4 address. */
    public static void applyChildDefaults(TunnelModeChildSessionParams.Builder builder) {
        builder.addInternalAddressRequest(OsConstants.AF_INET);
    }

    public static void applyChildLifetimes(TunnelModeChildSessionParams.Builder builder) {
    }
}
