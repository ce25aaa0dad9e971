/*
 * Builds an Android IKEv2 VPN profile from a stored IPsec profile: buildProfile assembles IKE
 * session parameters and tunnel child parameters, then wraps both in a profile builder. The IKE
 * side reads the server address, then picks certificate or pre-shared-key authentication from the
 * profile's preferences. Both sides add two SA proposals built from the profile's cipher,
 * key-length and integrity strings. The parse helpers turn those strings into numeric ids and use
 * -1 for anything unrecognized, and any -1 makes the build return null.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Ikev2VpnProfile;
import android.net.ipsec.ike.ChildSaProposal;
import android.net.ipsec.ike.IkeSaProposal;
import android.net.ipsec.ike.IkeSessionParams;
import android.net.ipsec.ike.TunnelModeChildSessionParams;
import android.system.OsConstants;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

public class IkeProfileBuilder {
    /**
     * Passed unchanged as the second argument of the EAP and digital-signature setup calls; it may
     * be null.
     */
    public final X509Certificate userCertificate;

    public IkeProfileBuilder(@Nullable X509Certificate userCertificate) {
        this.userCertificate = userCertificate;
    }

    /**
     * Returns null when the task is not an IpsecProfile or is not configured, when either
     * parameter set cannot be built, or when any Exception is thrown on the way.
     */
    public final Ikev2VpnProfile buildProfile(Task tm) {
        if (!(tm instanceof IpsecProfile)) {
            return null;
        }

        IpsecProfile ea = (IpsecProfile) tm;
        if (!ea.isConfigured()) {
            return null;
        }

        try {
            IkeSessionParams ikeParams = buildIkeSessionParams(ea);
            TunnelModeChildSessionParams childParams = buildChildSessionParams(ea);
            if (ikeParams == null || childParams == null) {
                return null;
            }

            // Called only after both parameter sets exist; if it throws, the catch below turns
            // that into null.
            IkeHelper.requireVpnSupport();

            Ikev2VpnProfile.Builder vpnProfileBuilder = IkeHelper.newVpnProfileBuilder(ikeParams, childParams);
            return VpnProfileFactory.createProfile(vpnProfileBuilder)
                    .build();
        } catch (Exception e) {
            return null;
        }

    }

    public final IkeSessionParams buildIkeSessionParams(IpsecProfile ea) {
        IkeSessionParams.Builder ikeSessionBuilder = IkeHelper.newIkeSessionBuilder();

        String serverAddress = ea.getServerAddress();
        // The builder already created is simply dropped when no server address is stored.
        if (serverAddress == null) {
            return null;
        }

        IkeHelper.setServerAddress(ikeSessionBuilder, serverAddress);

        SharedPreferences prefsR = ea.getPreferences();

        String localId;
        // The read holds the preferences object's monitor, the same lock the pre-shared-key read
        // uses below.
        synchronized (prefsR) {
            localId = ProfileSettings.getString(prefsR, "ipsec.local-id");
        }

        if (ea.usesCertificate()) {
            SharedPreferences prefs = ea.getPreferences();
            byte[] data = CertificateStore.getCertBytes(prefs, "ipsec.cert");
            String password = CertificateStore.getCertPassword(prefs, "ipsec.cert");
            String alias = prefs.getString("ipsec.cert", "");

            CertificateStore.CertificateEntry ce = null;
            // The PKCS12 bytes, its password and a non-empty alias are all required; without any
            // one of them ce stays null.
            if (data != null && password != null && !TextUtils.isEmpty(alias)) {
                try {
                    KeyStore ks = KeyStore.getInstance("PKCS12");
                    // The same password unlocks both the key store and the key entry.
                    ks.load(new ByteArrayInputStream(data), password.toCharArray());

                    KeyStore.Entry e = ks.getEntry(alias,
                            new KeyStore.PasswordProtection(password.toCharArray()));
                    if (e instanceof KeyStore.PrivateKeyEntry) {
                        KeyStore.PrivateKeyEntry pe = (KeyStore.PrivateKeyEntry) e;
                        PrivateKey key = pe.getPrivateKey();
                        Certificate[] chain = pe.getCertificateChain();

                        // This checks the runtime array type, so a chain returned as a plain
                        // Certificate[] is rejected even when its elements are X.509.
                        if (chain instanceof X509Certificate[]) {
                            X509Certificate[] certs = (X509Certificate[]) chain;
                            if (certs.length > 0 && key != null) {
                                X509Certificate ourCert = certs[0];
                                // The first chain element is the user's certificate; the last one
                                // is kept as CA only when getBasicConstraints is not -1, so a
                                // one-element chain holding a non-CA certificate gives caCert
                                // null.
                                X509Certificate caCert = certs[certs.length - 1];
                                if (caCert.getBasicConstraints() == -1) {
                                    caCert = null;
                                }

                                ce = new CertificateStore.CertificateEntry(
                                        ourCert,
                                        key,
                                        caCert
                                );
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // Any load or unlock failure was swallowed above and left ce null, so a bad store ends
            // here the same way as missing inputs.
            if (ce == null) {
                return null;
            }

            // There are three certificate modes. EAP takes its identity from Endpoint's serial
            // number, XAUTH (preference exactly "y") takes the stored username, and otherwise
            // signature authentication uses the loaded key. All three set the local identity to
            // the certificate's subject DN.
            if (ea.usesEap()) {
                String user = Endpoint.getAlteRelSerialNumber();
                String password2 = ea.getPassword();

                // A missing password aborts the whole build with null.
                if (password2 == null) {
                    return null;
                }

                IpsecBuilders.setEapAuth(ikeSessionBuilder, userCertificate,
                        IpsecBuilders.newEapSessionConfigBuilder()
                                .setEapIdentity(user.getBytes(StandardCharsets.UTF_8))
                                .setEapMsChapV2Config(user, password2)
                                .build());

                IkeHelper.prepareAuth();
                IpsecBuilders.setLocalDnId(ikeSessionBuilder,
                        IkeHelper.toDnIdentity(ce.certificate.getSubjectX500Principal()));
            } else if ("y".equals(ProfileSettings.getString(ea.getPreferences(), "ipsec.xauth"))) {
                String user = ea.getUsername();
                String password2 = ea.getPassword();

                // XAUTH needs both the username and the password.
                if (user == null || password2 == null) {
                    return null;
                }

                IpsecBuilders.setEapAuth(ikeSessionBuilder, userCertificate,
                        IpsecBuilders.newEapSessionConfigBuilder()
                                .setEapIdentity(user.getBytes(StandardCharsets.UTF_8))
                                .setEapMsChapV2Config(user, password2)
                                .build());

                IkeHelper.prepareAuth();
                IpsecBuilders.setLocalDnId(ikeSessionBuilder,
                        IkeHelper.toDnIdentity(ce.certificate.getSubjectX500Principal()));
            } else {
                IpsecBuilders.setDigitalSignatureAuth(ikeSessionBuilder, userCertificate, ce.certificate,
                        ce.privateKey);

                IkeHelper.prepareAuth();
                IpsecBuilders.setLocalDnId(ikeSessionBuilder,
                        IkeHelper.toDnIdentity(ce.certificate.getSubjectX500Principal()));
            }
        } else {
            SharedPreferences prefsR2 = ea.getPreferences();
            String pskSecure;
            synchronized (prefsR2) {
                pskSecure = ProfileSettings.getString(prefsR2, "ipsec.psk_x");
            }
            // The stored value is decrypted before use, and a null result aborts the build.
            String psk = AndroidEnv.encryptor.decrypt(pskSecure);
            if (psk == null) {
                return null;
            }

            IpsecBuilders.setPskAuth(ikeSessionBuilder, psk.getBytes(StandardCharsets.UTF_8));
            IkeHelper.prepareIdentity();
            // The local key id is the UTF-8 bytes of the stored local id.
            IpsecBuilders.setLocalKeyId(ikeSessionBuilder,
                    IkeHelper.toKeyId(localId.getBytes(StandardCharsets.UTF_8)));
        }

        IkeHelper.prepareIdentity();
        IpsecBuilders.setRemoteKeyId(ikeSessionBuilder,
                IkeHelper.toKeyId("".getBytes(StandardCharsets.UTF_8)));

        IkeHelper.applyIkeDefaults(ikeSessionBuilder);

        // Two IKE proposals are built, at indexes 1 and 2. If either has an unknown cipher, key
        // length, integrity or PRF, the method returns null instead of skipping that proposal.
        for (int i = 1; i <= 2; i++) {
            int cipher;
            int keyLength;

            IkeSaProposal sa;

            IkeSaProposal.Builder proposal = IpsecBuilders.newIkeSaProposalBuilder();

            cipher = parseCipherId(ea.getEncryption(i, 1));
            // Key length is parsed only when the cipher name contains "aes", so "aesgcm16" needs
            // one as well; other ciphers get 0. Example: "3des" gives cipher 3 and key length 0.
            keyLength = ea.getEncryption(i, 1).contains("aes") ?
                    parseKeyLength(ea.getKeyLength(i, 1)) :
                    0;

            String integrity = ea.getIntegrity(i, 1);

            // For GCM the integrity id is 0 whatever the integrity string says, but the PRF below
            // still comes from that string. Example: "aesgcm16" with "sha256" gives digest 0 and
            // PRF 5.
            int digest = parseDigestId(integrity, ea.getEncryption(i, 1).contains("aesgcm"));
            int prf;

            // The first substring match wins; a string naming none of the four hashes gives -1 and
            // fails the proposal.
            if (integrity.contains("sha1")) {
                prf = 2;
            } else if (integrity.contains("sha256")) {
                prf = 5;
            } else if (integrity.contains("sha384")) {
                prf = 6;
            } else if (integrity.contains("sha512")) {
                prf = 7;
            } else {
                prf = -1;
            }

            if (cipher != -1 && keyLength != -1 && digest != -1 && prf != -1) {
                IpsecBuilders.addIkeEncryptionAlgorithm(proposal, cipher, keyLength);
                IpsecBuilders.addIkeIntegrityAlgorithm(proposal, digest);
                IpsecBuilders.addIkePrf(proposal, prf);
                // Each id in saAlgorithmIds is added, in array order, when hasDhGroup(1, id)
                // reports it enabled; that first argument is 1 on both passes, whereas
                // getEncryption follows i.
                for (int group : saAlgorithmIds) {
                    if (ea.hasDhGroup(1, group)) {
                        IpsecBuilders.addIkeDhGroup(proposal, group);
                    }
                }
                sa = proposal.build();
            } else {
                sa = null;
            }

            if (sa == null) {
                return null;
            }

            IkeHelper.addIkeProposal(ikeSessionBuilder, sa);
        }

        return ikeSessionBuilder.build();
    }

    /**
     * Mirrors the IKE loop using settings at second index 2 and with no PRF; either proposal
     * failing makes the method return null.
     */
    public static TunnelModeChildSessionParams buildChildSessionParams(IpsecProfile ea) {
        final TunnelModeChildSessionParams.Builder childParamsBuilder =
                IpsecBuilders.newTunnelModeBuilder();

        for (int i = 1; i <= 2; i++) {
            ChildSaProposal childSa;

            ChildSaProposal.Builder childParams = IpsecBuilders.newChildSaProposalBuilder();

            int cipher;
            int keyLength;

            cipher = parseCipherId(ea.getEncryption(i, 2));
            keyLength = ea.getEncryption(i, 2).contains("aes") ?
                    parseKeyLength(ea.getKeyLength(i, 2)) :
                    0;

            int digest = parseDigestId(ea.getIntegrity(i, 2),
                    ea.getEncryption(i, 2).contains("aesgcm"));

            if (cipher != -1 && keyLength != -1 && digest != -1) {
                IpsecBuilders.addChildEncryptionAlgorithm(childParams, cipher, keyLength);
                IpsecBuilders.addChildIntegrityAlgorithm(childParams, digest);
                for (int group : saAlgorithmIds) {
                    // DH ids are checked with hasDhGroup(2, id) on both passes.
                    if (ea.hasDhGroup(2, group)) {
                        IpsecBuilders.addChildDhGroup(childParams, group);
                    }
                }

                childSa = childParams.build();
            } else {
                childSa = null;
            }

            if (childSa == null) {
                return null;
            }

            IpsecBuilders.addTunnelChildProposal(childParamsBuilder, childSa);
        }

        int addressFamily = OsConstants.AF_INET;
        // Defaults, then lifetimes, are applied after the proposals and just before build.
        IkeHelper.applyChildDefaults(childParamsBuilder);
        IkeHelper.applyChildLifetimes(childParamsBuilder);

        return childParamsBuilder.build();
    }

    /**
     * GCM always maps to 0. Otherwise the first substring match decides, so "sha256" gives 12, and
     * anything else gives -1.
     */
    public static int parseDigestId(String digest2, boolean isGcm) {
        if (isGcm) {
            return 0;
        } else {
            if (digest2.contains("sha1")) {
                return 2;
            }
            if (digest2.contains("sha256")) {
                return 12;
            }
            if (digest2.contains("sha384")) {
                return 13;
            }
            if (digest2.contains("sha512")) {
                return 14;
            }
            return -1;
        }
    }

    /**
     * Only exact strings match: "256" gives 256, "none" gives 0, and anything else, null included,
     * gives -1.
     */
    public static int parseKeyLength(String keyLength2) {
        if ("128".equals(keyLength2)) {
            return 128;
        }
        if ("192".equals(keyLength2)) {
            return 192;
        }
        if ("256".equals(keyLength2)) {
            return 256;
        }
        if ("none".equals(keyLength2)) {
            return 0;
        }
        return -1;
    }

    /**
     * Only exact names match; null or any other name gives -1.
     */
    public static int parseCipherId(String cipher) {
        if ("aes".equals(cipher)) {
            return 12;
        }
        if ("aesgcm16".equals(cipher)) {
            return 20;
        }
        if ("3des".equals(cipher)) {
            return 3;
        }
        return -1;
    }

    /**
     * DH group ids tried in this order, which also fixes the order in which groups are added.
     */
    public static final int[] saAlgorithmIds = new int[] {
            2, 5, 14, 15, 16, 31
    };
}
