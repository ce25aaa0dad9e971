/*
 * Static native declarations for setting up a tunnel and moving packets and DNS payloads. Each
 * ByteBuffer method takes a buffer and an int and returns an int produced by the native side.
 */
package belbedor;

import java.nio.ByteBuffer;

public final class NativeWebFilter {
    public static native boolean init();

    public static native int readPacketFromTun(ByteBuffer byteBuffer, int i);

    public static native int readPayloadDNS(ByteBuffer byteBuffer, int i);

    public static native int setupTun(String str, int i, boolean z);

    public static native void start(String str);

    public static native int writePacketToTun(ByteBuffer byteBuffer, int i);

    public static native int writePayloadDNS(ByteBuffer byteBuffer, int i, byte[] bArr);
}
