/* Stand-in for the device's native web filter library (libbelbedor): each native of
 * belbedor.NativeWebFilter hands its arguments, as given, to the same static method of
 * belbedor.WebFilterDevice (stubs/src/main/java), which plays the tun and the DNS servers. */
#include <jni.h>

static jmethodID device(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
    *cls = (*env)->FindClass(env, "belbedor/WebFilterDevice");
    return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

#define CALL(kind, name, sig, ...) \
    jclass cls; jmethodID m = device(env, &cls, name, sig); \
    return m ? (*env)->CallStatic##kind##Method(env, cls, m, ##__VA_ARGS__) : 0;

JNIEXPORT jboolean JNICALL Java_belbedor_NativeWebFilter_init(JNIEnv *env, jclass c) {
    CALL(Boolean, "init", "()Z")
}

JNIEXPORT void JNICALL Java_belbedor_NativeWebFilter_start(JNIEnv *env, jclass c, jstring address) {
    jclass cls; jmethodID m = device(env, &cls, "start", "(Ljava/lang/String;)V");
    if (m) (*env)->CallStaticVoidMethod(env, cls, m, address);
}

JNIEXPORT jint JNICALL Java_belbedor_NativeWebFilter_setupTun(JNIEnv *env, jclass c, jstring address, jint fd, jboolean socket) {
    CALL(Int, "setupTun", "(Ljava/lang/String;IZ)I", address, fd, socket)
}

JNIEXPORT jint JNICALL Java_belbedor_NativeWebFilter_readPacketFromTun(JNIEnv *env, jclass c, jobject buffer, jint length) {
    CALL(Int, "readPacketFromTun", "(Ljava/nio/ByteBuffer;I)I", buffer, length)
}

JNIEXPORT jint JNICALL Java_belbedor_NativeWebFilter_writePacketToTun(JNIEnv *env, jclass c, jobject buffer, jint length) {
    CALL(Int, "writePacketToTun", "(Ljava/nio/ByteBuffer;I)I", buffer, length)
}

JNIEXPORT jint JNICALL Java_belbedor_NativeWebFilter_readPayloadDNS(JNIEnv *env, jclass c, jobject buffer, jint length) {
    CALL(Int, "readPayloadDNS", "(Ljava/nio/ByteBuffer;I)I", buffer, length)
}

JNIEXPORT jint JNICALL Java_belbedor_NativeWebFilter_writePayloadDNS(JNIEnv *env, jclass c, jobject buffer, jint length, jbyteArray address) {
    CALL(Int, "writePayloadDNS", "(Ljava/nio/ByteBuffer;I[B)I", buffer, length, address)
}
