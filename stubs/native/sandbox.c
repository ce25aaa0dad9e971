/* Stand-in for the native sandbox client calls (libbelbedor): each native of belbedor.NativeSandbox
 * hands its arguments, as given, to the same static method of belbedor.SandboxAppliance
 * (stubs/src/main/java), which plays the sandbox server. */
#include <jni.h>

static jmethodID appliance(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
    *cls = (*env)->FindClass(env, "belbedor/SandboxAppliance");
    return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

JNIEXPORT jint JNICALL Java_belbedor_NativeSandbox_getScanningVerdict(JNIEnv *env, jclass c, jbyteArray digest,
        jintArray err, jstring host, jstring s1, jstring s2, jstring s3, jstring s4, jstring s5) {
    jclass cls; jmethodID m = appliance(env, &cls, "getScanningVerdict",
        "([B[ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I");
    return m ? (*env)->CallStaticIntMethod(env, cls, m, digest, err, host, s1, s2, s3, s4, s5) : 1001;
}

JNIEXPORT jint JNICALL Java_belbedor_NativeSandbox_uploadFile(JNIEnv *env, jclass c, jstring host, jstring port,
        jstring user, jstring password, jstring clientId, jstring options, jstring path, jint i, jlong length, jbyteArray digest) {
    jclass cls; jmethodID m = appliance(env, &cls, "uploadFile",
        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;IJ[B)I");
    return m ? (*env)->CallStaticIntMethod(env, cls, m, host, port, user, password, clientId, options, path, i, length, digest) : 1001;
}
