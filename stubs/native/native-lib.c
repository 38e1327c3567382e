/*
 * Stand-in for the app's native-lib (not in the sources): ZalviDexKeyStore.getZalviDexKey returns
 * the key of the stand-in API server (stubs/server, ApiServer.KEY). Built with gcc for the JVM by
 * build/prepare into target/native.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_zalvidex_proxy_ZalviDexKeyStore_getZalviDexKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in-api-server-key-32-bytes");
}
