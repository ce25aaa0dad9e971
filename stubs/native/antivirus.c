/* Stand-in for the device's native antivirus (libbelbedor): the scanner behind
 * belbedor.NativeAntivirus and SandboxFileRater.queryAV. Its only signature is the EICAR test
 * file: queryAV answers 1 (malicious) for the SHA-256 of the EICAR test string and 0 (clean) for
 * any other hash; checkVirusSignature finds every package clean (0x8000). */
#include <jni.h>
#include <string.h>

static const unsigned char EICAR_SHA256[32] = {
    0x27, 0x5a, 0x02, 0x1b, 0xbf, 0xb6, 0x48, 0x9e, 0x54, 0xd4, 0x71, 0x89, 0x9f, 0x7d, 0xb9, 0xd1,
    0x66, 0x3f, 0xc6, 0x95, 0xec, 0x2f, 0xe2, 0xa2, 0xc4, 0x53, 0x8a, 0xab, 0xf6, 0x51, 0xfd, 0x0f
};

JNIEXPORT jint JNICALL Java_alterel_sandbox_data_SandboxFileRater_queryAV(JNIEnv *env, jobject rater, jbyteArray hash, jstring serial) {
    jbyte digest[32];
    if ((*env)->GetArrayLength(env, hash) != 32) return 0;
    (*env)->GetByteArrayRegion(env, hash, 0, 32, digest);
    return memcmp(digest, EICAR_SHA256, 32) == 0 ? 1 : 0;
}

JNIEXPORT jboolean JNICALL Java_belbedor_NativeAntivirus_init(JNIEnv *env, jclass c) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_belbedor_NativeAntivirus_start(JNIEnv *env, jclass c, jstring a, jstring b) {
}

JNIEXPORT jint JNICALL Java_belbedor_NativeAntivirus_checkVirusSignature(JNIEnv *env, jclass c, jstring name) {
    return 0x8000;
}
