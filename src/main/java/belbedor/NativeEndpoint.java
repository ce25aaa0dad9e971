/*
 * Static native declarations used to register with a server, configure settings, send logs and
 * query network addresses, all implemented in native code. The class holds no Java state. Any
 * required call order, threading rule or meaning of the int and boolean results is set by the
 * native library, not by anything shown here.
 */
package belbedor;

import java.nio.ByteBuffer;

public final class NativeEndpoint {
    public static native void cancelRegistration(String str, String str2);

    public static native void confirmOnboardingReauth(int i, String str, String str2, String str3, String str4);

    public static native void confirmOnboardingRegistration(int i, String str, String str2, String str3, String str4);

    public static native void enableCloudEms(boolean z);

    public static native void forceSendRefresh();

    public static native String getDefaultGateway();

    public static native String getEmsGatewayAddress(int i);

    public static native String getAlteRelSerialNumber();

    public static native String getAlteRelUUID();

    public static native String getFortiOSGatewayAddress(int i);

    public static native String getLocalIp();

    public static native String getPublicIP();

    /**
     * Fourteen arguments bind by position: thirteen strings with a single boolean in the tenth
     * slot, so swapping two neighbouring strings still compiles but sends the wrong values.
     */
    public static native boolean init(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, boolean z, String str10, String str11, String str12, String str13);

    public static native boolean isServerOnline(String str, String str2);

    public static native int logAV(String str, String str2, String str3);

    /**
     * Eight string arguments in a row with no type distinction, so argument order is the only
     * thing that keeps each value in its right place.
     */
    public static native int logVPN(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8);

    public static native int logWF(String str, boolean z, boolean z2, String str2, String str3);

    public static native void notifyInvalidCertChoice();

    public static native void on0232317(String str, ByteBuffer byteBuffer1, ByteBuffer byteBuffer2);

    public static native String on0292079(String str);

    public static native int rateUrl(String str);

    public static native void registerServer(String str, String str2, String str3);

    public static native void sendKeepAlive();

    public static native boolean sendRingCmdOnRegister();

    public static native boolean sendRingCmdOnStart();

    public static native boolean sendRingCmdOnUpdate();

    public static native void setAppList(String str);

    /**
     * Two booleans are followed by three ints, and all five bind by position in this exact order.
     */
    public static native void setFazLog(boolean z, boolean z2, int i, int i2, int i3);

    public static native void setFdnRegion(String str);

    public static native void setMdmValues(String str, String str2, String str3, String str4, String str5);

    public static native void setUseLegacyFdn(boolean z);

    /**
     * Five string parameters, with mixed parameter names but identical types, so the compiler
     * cannot catch a misordered call.
     */
    public static native void setUsername(String str, String s2, String s3, String s4, String str5);

    public static native void start();

    public static native void testOnnetStatusAndApply();

    public static native void unregisterServer();

    public static native void useOnPremInvitationCode(String str);
}
