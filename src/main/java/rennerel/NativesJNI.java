/*
 * Declares the native methods behind the Natives wrappers. The loaded field is initialized the
 * first time this class is touched, so System.loadLibrary runs before any native method here can
 * be called. If loading failed, loaded is false and a native call throws UnsatisfiedLinkError.
 */
package rennerel;

public final class NativesJNI {
    public static final boolean loaded = Natives.loadJniLibrary("rennerel");
    public static final native int native_armeabi();
    public static final native int native_armeabi_7a();
    public static final native int native_arm64_8a();
    public static final native int native_x86();
    public static final native int native_x86_64();
    public static final native int native_mips();
    public static final native int native_mips64();
    public static final native int native_chmod(String path, int mode);
    public static final native int native_close(int fd);
    public static final native int native_kill(int pid, int sig);
}
