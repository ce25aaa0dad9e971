/*
 * Loads JNI libraries under a shared lock and forwards thin int-returning wrappers to NativesJNI.
 * It also probes, in pure Java, whether a host answers over HTTP or HTTPS. Any wrapper call
 * touches NativesJNI, whose static initializer loads the library the first time, so no separate
 * load step is needed before the wrappers. native_reachable uses no native code.
 */
package rennerel;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLHandshakeException;

public class Natives {
    /**
     * The class object itself is the monitor, so any other code that synchronizes on Natives.class
     * contends with library loading.
     */
    public static final Object LOCK = Natives.class;

    /**
     * Returns true only when System.loadLibrary returns normally. UnsatisfiedLinkError and any
     * other Throwable are logged and turned into false instead of propagating.
     */
    public static boolean loadJniLibrary(String name) {
        // Serializes loads so two threads never run System.loadLibrary at the same time through
        // this method.
        synchronized (LOCK) {
            try {
                Log.d("JNI", "will System.loadLibrary " + name);
                System.loadLibrary(name);
                return true;
            } catch (UnsatisfiedLinkError e) {
                Log.e("JNI", "UnsatisfiedLinkError " + name, e);
            } catch (Throwable e) {
                Log.e("JNI", "failed System.loadLibrary " + name, e);
            }
        }
        Log.d("JNI", "loadJniLibrary failed: " + name);
        return false;
    }

    public static int native_arm64_8a() {
        return NativesJNI.native_arm64_8a();
    }

    public static int native_armeabi() {
        return NativesJNI.native_armeabi();
    }

    public static int native_armeabi_7a() {
        return NativesJNI.native_armeabi_7a();
    }

    public static int native_chmod(String path, int mode) {
        return NativesJNI.native_chmod(path, mode);
    }

    public static int native_close(int fd) {
        return NativesJNI.native_close(fd);
    }

    public static int native_kill(int pid, int sig) {
        return NativesJNI.native_kill(pid, sig);
    }

    public static int native_mips() {
        return NativesJNI.native_mips();
    }

    public static int native_mips64() {
        return NativesJNI.native_mips64();
    }

    public static boolean native_reachable(String host, String port) {
        boolean reachable;
        HttpURLConnection con = null;
        reachable = false;
        if (host != null) {
            InputStream ins;
            try {
                StringBuilder sb = new StringBuilder();
                // Only the exact strings 443 and 10443 select https; every other value, including
                // null and empty, uses plain http.
                if ("443".equals(port) || "10443".equals(port)) {
                    sb.append("https://");
                } else {
                    sb.append("http://");
                }
                sb.append(host);
                // A null or empty port adds no colon, so the scheme's default port applies.
                if (!TextUtils.isEmpty(port)) {
                    sb.append(':');
                    sb.append(port);
                }
                URL url = new URL(sb.toString());
                con = (HttpURLConnection)url.openConnection();
                if (con == null) {
                    return false;
                }
                // The timeouts are set after openConnection but before getInputStream, which is
                // where the connection and request actually happen.
                con.setConnectTimeout(333);
                con.setReadTimeout(333);
                // HttpURLConnection throws here for error statuses such as 404, so only a
                // successful response reaches the reachable check.
                ins = con.getInputStream();
            } catch (SSLHandshakeException err) {
                // a failed TLS handshake still means the host answered
                if (con != null) {
                    con.disconnect();
                }
                return true;
            } catch (Throwable t) {
                try {
                    Log.d("JNI", "exception ignored " + host + ": " + t.toString());
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
                return false;
            }
            if (ins != null) {
                reachable = true;
            }
            if (ins != null) {
                try {
                    ins.close();
                }
                catch (IOException e) {
                    Log.d("JNI", "exception ignored " + host + ": " + e.toString());
                }
            }
            // con is non-null here, because a null connection already returned false above.
            con.disconnect();
            return reachable;
        } else {
            return false;
        }
    }

    public static int native_x86() {
        return NativesJNI.native_x86();
    }

    public static int native_x86_64() {
        return NativesJNI.native_x86_64();
    }

}
