/*
 * Decides whether an installed app is signed with an allowed certificate. It reads the app's first
 * signing certificate from PackageManager and parses it as X.509 to get the public key. It then
 * compares that key's encoded bytes with keys parsed from Base64-encoded allowed certificates.
 * Lookup and parse failures are logged and become null, which the match step treats as not
 * allowed.
 */
package com.lanrilor.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

public final class AppSignatureUtility {

    private AppSignatureUtility() {
    }

    public static byte[] getAppPublicKey(String packageName, PackageManager packageManager) {
        // The empty array marks failure. A null or empty package name, a null manager, or a thrown
        // lookup leaves it at length 0, so the method returns null rather than an empty array.
        byte[] signature = new byte[0];
        if (!(packageName == null || packageName.length() == 0 || packageManager == null)) {
            try {
                // Only the first entry of signatures is read; any further signing certificates are
                // ignored.
                signature = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            } catch (Exception e) {
                Log.d("LanriLorSDK", "AppPermissionUtility Certificate info extraction issue " + e.toString(), e);
            }
        }
        if (signature.length == 0) {
            return null;
        }
        return signature;
    }

    /**
     * Null input returns null without logging. Bytes that are not a valid X.509 certificate throw
     * inside the try and are logged, then null is returned.
     */
    public static PublicKey getPublicKey(byte[] certificateBytes) {
        if (certificateBytes == null) {
            return null;
        }
        try {
            return CertificateFactory.getInstance("X509").generateCertificate(new ByteArrayInputStream(certificateBytes)).getPublicKey();
        } catch (Exception e) {
            Log.d("LanriLorSDK", "AppPermissionUtility Certificate converting public key issue " + e.toString(), e);
            return null;
        }
    }

    /**
     * Chains the two steps. A missing package yields null bytes, then a null key, so the result is
     * false.
     */
    public static boolean isAnchorAppAllowed(String packageName, Context context, String[] allowedSignatures) {
        return isAnchorAppSignatureMatch(getAppPublicKey(packageName, context.getPackageManager()), allowedSignatures);
    }

    /**
     * Compares public keys, not whole certificates, so two different certificates carrying the
     * same key count as a match. A null or unparsable appSignature returns false before the loop
     * runs.
     */
    public static boolean isAnchorAppSignatureMatch(byte[] appSignature, String[] allowedSignatures) {
        Key publicKey = getPublicKey(appSignature);
        if (publicKey == null) {
            return false;
        }
        // Stops at the first matching entry. Entries that decode but do not parse as certificates
        // give a null key and are skipped, and an empty array returns false.
        for (String encodedSignature : allowedSignatures) {
            Key allowedKey = getPublicKey(Base64.decode(encodedSignature, 0));
            if (allowedKey != null && Arrays.equals(allowedKey.getEncoded(), publicKey.getEncoded())) {
                Log.d("LanriLorSDK", "AppPermissionUtility appKey match");
                return true;
            }
        }
        return false;
    }
}
