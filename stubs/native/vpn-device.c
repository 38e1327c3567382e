/*
 * Stand-in for the phone's VPN device, native half (stubs/device, VpnDevice): a socket pair that
 * keeps each IP packet whole (SOCK_SEQPACKET). The service's end is non-blocking, as Android's tun
 * is; the phone's end gives up a read after 10 s. Built with gcc for the JVM by build/prepare.
 */
#include <jni.h>
#include <fcntl.h>
#include <sys/socket.h>
#include <sys/time.h>

static void set_fd(JNIEnv *env, jobject fd, int value) {
    jfieldID field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, fd), "fd", "I");
    (*env)->SetIntField(env, fd, field, value);
}

JNIEXPORT void JNICALL Java_com_zalvidex_standin_VpnDevice_socketPair(JNIEnv *env, jclass cls, jobject service, jobject phone) {
    int pair[2];
    struct timeval timeout = {10, 0};
    socketpair(AF_UNIX, SOCK_SEQPACKET, 0, pair);
    fcntl(pair[0], F_SETFL, fcntl(pair[0], F_GETFL) | O_NONBLOCK);
    setsockopt(pair[1], SOL_SOCKET, SO_RCVTIMEO, &timeout, sizeof(timeout));
    set_fd(env, service, pair[0]);
    set_fd(env, phone, pair[1]);
}
