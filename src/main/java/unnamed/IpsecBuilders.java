/*
 * Static pass-through helpers over the Android IKEv2 builder classes: factories for EAP, child SA,
 * IKE SA and tunnel-mode builders, plus one-call setters for authentication, identities,
 * algorithms, PRFs and DH groups. Each setter changes the builder it is given and returns nothing,
 * so a caller creates a builder, applies the helpers, then builds it with the platform API.
 */
package unnamed;

import android.net.eap.EapSessionConfig;
import android.net.ipsec.ike.ChildSaProposal;
import android.net.ipsec.ike.IkeDerAsn1DnIdentification;
import android.net.ipsec.ike.IkeKeyIdIdentification;
import android.net.ipsec.ike.IkeSaProposal;
import android.net.ipsec.ike.IkeSessionParams;
import android.net.ipsec.ike.TunnelModeChildSessionParams;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public abstract class IpsecBuilders {
    
    /**
     * Pre-shared key authentication, with the key as raw bytes.
     */
    public static void setPskAuth(IkeSessionParams.Builder builder, byte[] psk) {
        builder.setAuthPsk(psk);
    }

    /**
     * Certificate authentication: the CA that verifies the server, and the client's own
     * certificate with its private key.
     */
    public static void setDigitalSignatureAuth(IkeSessionParams.Builder builder, X509Certificate serverCaCert, X509Certificate clientCert, PrivateKey key) {
        builder.setAuthDigitalSignature(serverCaCert, clientCert, key);
    }

    /**
     * EAP authentication, with trustCa for the server certificate and eapConfig for the EAP
     * method.
     */
    public static void setEapAuth(IkeSessionParams.Builder builder, X509Certificate trustCa, EapSessionConfig eapConfig) {
        builder.setAuthEap(trustCa, eapConfig);
    }

    public static void setLocalKeyId(IkeSessionParams.Builder builder, IkeKeyIdIdentification keyId) {
        builder.setLocalIdentification(keyId);
    }

    /**
     * Same builder setter as setLocalKeyId, but with a DER ASN.1 distinguished name as the
     * identity.
     */
    public static void setLocalDnId(IkeSessionParams.Builder builder, IkeDerAsn1DnIdentification dnId) {
        builder.setLocalIdentification(dnId);
    }

    /**
     * The algorithm and its key length go in one call; repeated calls add further choices to the
     * proposal.
     */
    public static void addIkeEncryptionAlgorithm(IkeSaProposal.Builder builder, int algo, int keyLen) {
        builder.addEncryptionAlgorithm(algo, keyLen);
    }

    public static void addIkeIntegrityAlgorithm(IkeSaProposal.Builder builder, int algo) {
        builder.addIntegrityAlgorithm(algo);
    }

    public static void addIkeDhGroup(IkeSaProposal.Builder builder, int group) {
        builder.addDhGroup(group);
    }

    public static void addIkePrf(IkeSaProposal.Builder builder, int pseudo) {
        builder.addPseudorandomFunction(pseudo);
    }

    public static void addChildEncryptionAlgorithm(ChildSaProposal.Builder builder, int algo, int keyLen) {
        builder.addEncryptionAlgorithm(algo, keyLen);
    }

    public static void addChildIntegrityAlgorithm(ChildSaProposal.Builder builder, int algo) {
        builder.addIntegrityAlgorithm(algo);
    }

    public static void addChildDhGroup(ChildSaProposal.Builder builder, int group) {
        builder.addDhGroup(group);
    }

    public static void setEapId(EapSessionConfig.Builder builder, byte[] eapId) {
        builder.setEapIdentity(eapId);
    }

    /**
     * MS-CHAPv2 credentials passed as plain strings.
     */
    public static void setEapMsChapV2(EapSessionConfig.Builder builder, String user, String pass) {
        builder.setEapMsChapV2Config(user, pass);
    }

    public static void setRemoteKeyId(IkeSessionParams.Builder builder, IkeKeyIdIdentification keyId) {
        builder.setRemoteIdentification(keyId);
    }

    public static EapSessionConfig.Builder newEapSessionConfigBuilder() {
        return new EapSessionConfig.Builder();
    }

    public static ChildSaProposal.Builder newChildSaProposalBuilder() {
        return new ChildSaProposal.Builder();
    }

    public static IkeSaProposal.Builder newIkeSaProposalBuilder() {
        return new IkeSaProposal.Builder();
    }

    public static TunnelModeChildSessionParams.Builder newTunnelModeBuilder() {
        return new TunnelModeChildSessionParams.Builder();
    }

    /**
     * Adds an already built ChildSaProposal to the tunnel-mode child session.
     */
    public static void addTunnelChildProposal(TunnelModeChildSessionParams.Builder builder, ChildSaProposal proposal) {
        builder.addChildSaProposal(proposal);
    }
}
