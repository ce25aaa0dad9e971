/*
 * Stand-in for the native endpoint library behind belbedor.NativeEndpoint (the real library, and the
 * management and licence servers it speaks to, are other programs). Built by build/prepare.sh into
 * libbelbedor.so, which unnamed.NativeLoader loads through java.library.path.
 *
 * It lets the Java code run: init and start take the settings they are handed; with monitoring on,
 * a server and an invitation code (or a key given to registerServer), it registers to that server,
 * writing the server into the endpoint's preferences as the real library does; with a server and no
 * code it asks the user for the server's registration key. Its licence answer is always a refusal.
 * The public IP is the address that the system property belbedor.public.host
 * names (a host name of this machine); keep-alives and ring commands report what they were given
 * on stderr and succeed while registered. Everything else answers empty.
 */
#include <jni.h>
#include <netdb.h>
#include <stdio.h>
#include <string.h>
#include <arpa/inet.h>

static char server[256], code[256], device[256], serial[256];
static int monitoring, registered;

static void copy(JNIEnv *env, jstring s, char *to, size_t n) {
    to[0] = 0;
    if (s) {
        const char *c = (*env)->GetStringUTFChars(env, s, NULL);
        snprintf(to, n, "%s", c);
        (*env)->ReleaseStringUTFChars(env, s, c);
    }
}

/* EndpointPreferences.put(key, value): the endpoint's stored state. */
static void put(JNIEnv *env, const char *key, const char *value) {
    jclass prefs = (*env)->FindClass(env, "alterel/endpoint/EndpointPreferences");
    jmethodID m = (*env)->GetStaticMethodID(env, prefs, "put", "(Ljava/lang/String;Ljava/lang/Object;)V");
    (*env)->CallStaticVoidMethod(env, prefs, m, (*env)->NewStringUTF(env, key),
        value ? (*env)->NewStringUTF(env, value) : NULL);
}

static void registerTo(JNIEnv *env, const char *host, const char *sn) {
    jclass endpoint = (*env)->FindClass(env, "alterel/endpoint/Endpoint");
    jmethodID port = (*env)->GetStaticMethodID(env, endpoint, "port", "(I)Ljava/lang/String;");
    jstring p = (*env)->CallStaticObjectMethod(env, endpoint, port, 2);
    char portText[16];
    copy(env, p, portText, sizeof portText);
    put(env, "host.0", host);
    put(env, "port.0", portText[0] ? portText : "8013");
    put(env, "sn.0", sn[0] ? sn : "FCTEMS0000000000");
    registered = 1;
    fprintf(stderr, "belbedor: registered to %s\n", host);
    /* The licence server refuses every licence. */
    (*env)->CallStaticVoidMethod(env, endpoint, (*env)->GetStaticMethodID(env, endpoint, "setLicensed", "(Z)V"), JNI_FALSE);
}

/*
 * A server given with no invitation code asks for its registration key: the endpoint's
 * confirmation activity (EndpointConfirmationActivity, through its controller) asks the user.
 */
static void askKey(JNIEnv *env, const char *host) {
    jclass activity = (*env)->FindClass(env, "alterel/endpoint/EndpointConfirmationActivity");
    jclass type = (*env)->FindClass(env, "unnamed/EndpointConfirmationController");
    jobject controller = (*env)->GetStaticObjectField(env, activity,
        (*env)->GetStaticFieldID(env, activity, "CONTROLLER", "Lunnamed/EndpointConfirmationController;"));
    (*env)->SetIntField(env, controller, (*env)->GetFieldID(env, type, "registrationType", "I"),
        (*env)->GetIntField(env, controller, (*env)->GetFieldID(env, type, "id", "I")));
    (*env)->SetObjectField(env, controller, (*env)->GetFieldID(env, type, "account", "Ljava/lang/String;"),
        (*env)->NewStringUTF(env, host));
    (*env)->SetObjectField(env, controller, (*env)->GetFieldID(env, type, "serverName", "Ljava/lang/String;"),
        (*env)->NewStringUTF(env, host));
    jclass androidEnv = (*env)->FindClass(env, "f0/android/AndroidEnv");
    jobject app = (*env)->GetStaticObjectField(env, androidEnv,
        (*env)->GetStaticFieldID(env, androidEnv, "app", "Lf0/android/AbstractApplication;"));
    (*env)->CallVoidMethod(env, app, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, app),
        "startActivityOnNewTask", "(Ljava/lang/Class;)V"), activity);
}

JNIEXPORT jboolean JNICALL Java_belbedor_NativeEndpoint_init(JNIEnv *env, jclass c, jstring files, jstring db,
        jstring cache, jstring deviceId, jstring serialNumber, jstring reports, jstring settings, jstring vendor,
        jstring regServer, jboolean monitor, jstring configServer, jstring user, jstring password, jstring group) {
    copy(env, regServer, server, sizeof server);
    copy(env, deviceId, device, sizeof device);
    copy(env, serialNumber, serial, sizeof serial);
    monitoring = monitor;
    code[0] = 0;
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_start(JNIEnv *env, jclass c) {
    if (monitoring && server[0] && !registered) {
        if (code[0]) registerTo(env, server, "");
        else askKey(env, server);
    }
}

JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_useOnPremInvitationCode(JNIEnv *env, jclass c, jstring s) {
    copy(env, s, code, sizeof code);
}

JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_registerServer(JNIEnv *env, jclass c, jstring host, jstring sn, jstring key) {
    char h[256], n[256], k[256];
    copy(env, host, h, sizeof h);
    copy(env, sn, n, sizeof n);
    copy(env, key, k, sizeof k);
    if (h[0] && k[0]) registerTo(env, h, n);
}

JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_unregisterServer(JNIEnv *env, jclass c) {
    registered = 0;
    put(env, "host.0", NULL);
    put(env, "port.0", NULL);
    put(env, "sn.0", NULL);
}

JNIEXPORT jboolean JNICALL Java_belbedor_NativeEndpoint_isServerOnline(JNIEnv *env, jclass c, jstring host, jstring port) {
    char h[256];
    copy(env, host, h, sizeof h);
    return registered && strcmp(h, server) == 0;
}

JNIEXPORT jstring JNICALL Java_belbedor_NativeEndpoint_getPublicIP(JNIEnv *env, jclass c) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    char host[256], ip[INET6_ADDRSTRLEN] = "";
    copy(env, (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "belbedor.public.host")), host, sizeof host);
    struct addrinfo *found;
    if (host[0] && getaddrinfo(host, NULL, NULL, &found) == 0) {
        void *a = found->ai_family == AF_INET6 ? (void *) &((struct sockaddr_in6 *) found->ai_addr)->sin6_addr
                                               : (void *) &((struct sockaddr_in *) found->ai_addr)->sin_addr;
        inet_ntop(found->ai_family, a, ip, sizeof ip);
        freeaddrinfo(found);
    }
    return (*env)->NewStringUTF(env, ip);
}

static jboolean ring(const char *which) {
    fprintf(stderr, "belbedor: ring command on %s%s\n", which, registered ? "" : " (not registered)");
    return registered;
}

JNIEXPORT jboolean JNICALL Java_belbedor_NativeEndpoint_sendRingCmdOnStart(JNIEnv *env, jclass c) { return ring("start"); }
JNIEXPORT jboolean JNICALL Java_belbedor_NativeEndpoint_sendRingCmdOnRegister(JNIEnv *env, jclass c) { return ring("register"); }
JNIEXPORT jboolean JNICALL Java_belbedor_NativeEndpoint_sendRingCmdOnUpdate(JNIEnv *env, jclass c) { return ring("update"); }
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_sendKeepAlive(JNIEnv *env, jclass c) { fprintf(stderr, "belbedor: keep-alive\n"); }
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_forceSendRefresh(JNIEnv *env, jclass c) { fprintf(stderr, "belbedor: refresh\n"); }

JNIEXPORT jstring JNICALL Java_belbedor_NativeEndpoint_getAlteRelSerialNumber(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, serial[0] ? serial : device); }
JNIEXPORT jstring JNICALL Java_belbedor_NativeEndpoint_getAlteRelUUID(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, device); }

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_belbedor_NativeEndpoint_getLocalIp(JNIEnv *env, jclass c) { return empty(env); }
JNIEXPORT jstring JNICALL Java_belbedor_NativeEndpoint_getDefaultGateway(JNIEnv *env, jclass c) { return empty(env); }
JNIEXPORT jstring JNICALL Java_belbedor_NativeEndpoint_getEmsGatewayAddress(JNIEnv *env, jclass c, jint i) { return empty(env); }
JNIEXPORT jstring JNICALL Java_belbedor_NativeEndpoint_getFortiOSGatewayAddress(JNIEnv *env, jclass c, jint i) { return empty(env); }
/* A configuration value, decoded where it is stored encoded: the stand-in holds no encoded values, so each value is
   taken as it is written. */
JNIEXPORT jstring JNICALL Java_belbedor_NativeEndpoint_on0292079(JNIEnv *env, jclass c, jstring s) { return s; }
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_on0232317(JNIEnv *env, jclass c, jstring s, jobject in, jobject out) {}
JNIEXPORT jint JNICALL Java_belbedor_NativeEndpoint_rateUrl(JNIEnv *env, jclass c, jstring s) { return 0; }
JNIEXPORT jint JNICALL Java_belbedor_NativeEndpoint_logAV(JNIEnv *env, jclass c, jstring a, jstring b, jstring d) { return 0; }
JNIEXPORT jint JNICALL Java_belbedor_NativeEndpoint_logWF(JNIEnv *env, jclass c, jstring a, jboolean b, jboolean d, jstring e, jstring f) { return 0; }
JNIEXPORT jint JNICALL Java_belbedor_NativeEndpoint_logVPN(JNIEnv *env, jclass c, jstring a, jstring b, jstring d, jstring e,
        jstring f, jstring g, jstring h, jstring i) { return 0; }
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_cancelRegistration(JNIEnv *env, jclass c, jstring a, jstring b) {}
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_confirmOnboardingReauth(JNIEnv *env, jclass c, jint t, jstring a, jstring b, jstring d, jstring e) {}
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_confirmOnboardingRegistration(JNIEnv *env, jclass c, jint t, jstring a, jstring b, jstring d, jstring e) {}
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_enableCloudEms(JNIEnv *env, jclass c, jboolean b) {}
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_notifyInvalidCertChoice(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_setAppList(JNIEnv *env, jclass c, jstring s) {}
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_setFazLog(JNIEnv *env, jclass c, jboolean a, jboolean b, jint d, jint e, jint f) {}
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_setFdnRegion(JNIEnv *env, jclass c, jstring s) {}
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_setMdmValues(JNIEnv *env, jclass c, jstring a, jstring b, jstring d, jstring e, jstring f) {}
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_setUseLegacyFdn(JNIEnv *env, jclass c, jboolean b) {}
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_setUsername(JNIEnv *env, jclass c, jstring a, jstring b, jstring d, jstring e, jstring f) {}
JNIEXPORT void JNICALL Java_belbedor_NativeEndpoint_testOnnetStatusAndApply(JNIEnv *env, jclass c) {}

