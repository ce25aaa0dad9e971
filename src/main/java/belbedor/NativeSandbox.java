/*
 * Declares two static native calls that take a byte array along with string parameters and return
 * an int computed in native code.
 */
package belbedor;

public class NativeSandbox {
    public static native int getScanningVerdict(byte[] bArr, int[] iArr, String str, String str2, String str3, String str4, String str5, String str6);

    public static native int uploadFile(String str, String str2, String str3, String str4, String str5, String str6, String str7, int i, long j, byte[] bArr);
}
