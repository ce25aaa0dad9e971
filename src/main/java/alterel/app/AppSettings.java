/*
 * Holds process-wide settings computed once in a static initializer: fixed flags, the
 * profile-owner check, resolved network addresses and DNS servers, the device key, shared app
 * state, key storage, theme, TV detection, and the key store path and password. The initializer
 * reads AndroidEnv.app and AlteRelApplication.applicationState. It must therefore first run after
 * the application's onCreate, or a null check throws and the class stays unusable. loadKeyStore
 * opens the PKCS12 file at keyStorePath with the decoded password.
 */
package alterel.app;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import f0.android.AndroidEnv;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.List;

import unnamed.AppStateManager;
import unnamed.AppStyles;
import unnamed.DeviceIdentity;
import unnamed.NetAddressUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PathStringHelpers;
import unnamed.SecureStorage;
import unnamed.SettingsStore;

public final class AppSettings {
    public static final SettingsStore store;
    public static final AppStateManager applicationState;
    /**
     * Fixed to false by the static block, so any branch guarded by !disabled elsewhere always
     * runs.
     */
    public static final boolean disabled;
    /** The device is a TV (leanback): the side menu leaves out the VPN and web filter entries. */
    public static final boolean isAndroidTv;
    public static final SecureStorage keyStorage;
    /**
     * True when any active device admin package is the profile owner of this device or profile.
     */
    public static final boolean profileOwner;
    public static final byte[] emptyBytes;
    public static final InetAddress nullAddress;
    public static final String keyStorePath;
    public static final String deviceKey;
    public static final int themeRes;
    public static final boolean debugMode;
    public static final InetAddress anyAddress;
    public static final String keyStorePassword;
    public static final boolean testMode;
    public static final InetAddress wildcardAddress;
    public static final InetAddress[] dnsServers;
    /** The DNS queries of the tun waiting for their answers, by id (TunPacketReader, PacketReader). */
    public static final java.util.HashMap pendingQueries = new java.util.HashMap();

    static {
        disabled = false;
        debugMode = false;
        testMode = false;
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) AndroidEnv.app.getSystemService(Context.DEVICE_POLICY_SERVICE);

        boolean isProfileOwner = false;
        List<ComponentName> activeAdmins = devicePolicyManager.getActiveAdmins();
        // getActiveAdmins returns null when no admins are active, which leaves profileOwner false.
        if (activeAdmins != null) {
            Iterator<ComponentName> iterator = activeAdmins.iterator();
            while (iterator.hasNext()) {
                // Stops at the first admin found to be profile owner.
                if (devicePolicyManager.isProfileOwnerApp(iterator.next().getPackageName())) {
                    isProfileOwner = true;
                    break;
                }
            }
        }
        profileOwner = isProfileOwner;

        String host = "";
        InetAddress resolved = NetAddressUtils.resolveHostPreferIpv4(host);
        // If resolution returns null, checkNotNull throws and AppSettings fails to initialize;
        // every later access to the class then throws NoClassDefFoundError.
        Intrinsics.checkNotNull(resolved);
        anyAddress = resolved;
        emptyBytes = host.getBytes(AndroidEnv.utf8Charset);

        host = "";
        // Only the non-null check is kept; the resolved address is discarded.
        Intrinsics.checkNotNull(NetAddressUtils.resolveHostPreferIpv4(host));
        host = "";
        resolved = NetAddressUtils.resolveHostPreferIpv4(host);
        Intrinsics.checkNotNull(resolved);
        wildcardAddress = resolved;
        host = "";
        resolved = NetAddressUtils.resolveHostPreferIpv4(host);
        Intrinsics.checkNotNull(resolved);
        nullAddress = resolved;
    
        // Two DNS servers in fixed order, index 0 before index 1; each must resolve or
        // initialization fails.
        InetAddress[] servers = new InetAddress[2];
        servers[0] = NetAddressUtils.resolveHostPreferIpv4("8.8.8.8");
        Intrinsics.checkNotNull(servers[0]);
        servers[1] = NetAddressUtils.resolveHostPreferIpv4("8.8.4.4");
        Intrinsics.checkNotNull(servers[1]);
        dnsServers = servers;

        String key = DeviceIdentity.get();
        Intrinsics.checkNotNull(key);
        deviceKey = key;
    
        // Requires AlteRelApplication.onCreate to have run; a null value aborts class
        // initialization.
        AppStateManager appStateManager = AlteRelApplication.applicationState;
        Intrinsics.checkNotNull(appStateManager);
        applicationState = appStateManager;

        keyStorage = new SecureStorage("endpoint-key-storage");
    
        themeRes = AppStyles.Theme_AlteRel_App;
        isAndroidTv = AndroidEnv.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        store = new SettingsStore();

        keyStorePath = PathStringHelpers.appendTwoStrings(new StringBuilder(), AndroidEnv.dataDirectory, "");

        // The key store password is stored XOR-ed with a two-byte key.
        byte[] keyBytes = new byte[]{0, 0};

        byte[] passwordBytes = new byte[]{};
 
        // Decodes the bytes in place, alternating between the two key bytes: even indices use
        // keyBytes[0] and odd indices use keyBytes[1].
        for (int i = 0; i < passwordBytes.length; i++) {
            passwordBytes[i] = (byte) (passwordBytes[i] ^ keyBytes[i % 2]);
        }

        Charset utf8Charset = AndroidEnv.utf8Charset;
        // The decoded bytes are read as UTF-8 to form the password.
        keyStorePassword = new String(passwordBytes, utf8Charset);
    }

    /**
     * Builds a new KeyStore on each call. The input stream is closed in the finally block even
     * when load throws. Any failure, such as a missing file, a wrong password or a bad format, is
     * rethrown wrapped in a RuntimeException.
     */
    public static KeyStore loadKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            File file = new File(AppSettings.keyStorePath);
            AndroidEnv.app.fileList();
            InputStream inputStream = new FileInputStream(file);
            try {
                keyStore.load(inputStream, keyStorePassword.toCharArray());
            } finally {
                inputStream.close();
            }
            return keyStore;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
