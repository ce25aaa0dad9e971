/*
 * Static native declarations only; their behavior lives entirely in a native library.
 */
package belbedor;

public final class NativeAntivirus {
    public static native int checkVirusSignature(String str);

    public static native boolean init();

    public static native void start(String str, String str2);
}
