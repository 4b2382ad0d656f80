/*
 * Stand-in for the native library Velsabex_TSP (the car-key protocol library, not to be had): the
 * functions that com.velsabex.tsp.JniClient declares native. It keeps the share ticket, names the
 * car's BLE device after it, and frames commands and acknowledgements as the helper reads them:
 *   "RG,<length of the rest>,<seq>,0,0,<base64 payload>"
 * payload bytes: [2] needs-ack flag, [3] sequence number, [4] message type (6 direct/auth,
 * 5 control, 3 config), [7] message group, [8] command (the protocol number).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char ticket[256];
static unsigned char seq;

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static void base64(const unsigned char *in, int len, char *out) {
    int i, o = 0;
    for (i = 0; i < len; i += 3) {
        unsigned v = in[i] << 16 | (i + 1 < len ? in[i + 1] << 8 : 0) | (i + 2 < len ? in[i + 2] : 0);
        out[o++] = B64[v >> 18 & 63];
        out[o++] = B64[v >> 12 & 63];
        out[o++] = i + 1 < len ? B64[v >> 6 & 63] : '=';
        out[o++] = i + 2 < len ? B64[v & 63] : '=';
    }
    out[o] = 0;
}

static jstring frame(JNIEnv *env, unsigned char ack, unsigned char type, unsigned char group, int protocol) {
    unsigned char payload[9] = {'R', 'G', ack, seq++, type, 0, 0, group, (unsigned char) protocol};
    char b64[16], rest[64], out[96];
    base64(payload, sizeof payload, b64);
    snprintf(rest, sizeof rest, "%u,0,0,%s", payload[3], b64);
    snprintf(out, sizeof out, "RG,%zu,%s", strlen(rest), rest);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_velsabex_tsp_JniClient_SetShareTicket(JNIEnv *env, jclass cls, jstring value) {
    const char *s = value == NULL ? NULL : (*env)->GetStringUTFChars(env, value, NULL);
    int ok = s != NULL && s[0] != 0 && strlen(s) < sizeof ticket && strchr(s, '"') == NULL && strchr(s, '\\') == NULL;
    if (ok) {
        strcpy(ticket, s);
    }
    if (s != NULL) {
        (*env)->ReleaseStringUTFChars(env, value, s);
    }
    return (*env)->NewStringUTF(env, ok ? "{\"result\":true,\"data\":\"\",\"msg\":\"\"}"
                                        : "{\"result\":false,\"data\":\"\",\"msg\":\"invalid share ticket\"}");
}

JNIEXPORT jstring JNICALL Java_com_velsabex_tsp_JniClient_GetBLEInfo(JNIEnv *env, jclass cls) {
    char out[600];
    snprintf(out, sizeof out, "{\"result\":%s,\"data\":\"{\\\"ble_ssid\\\":\\\"%s\\\",\\\"ble_pass\\\":\\\"\\\"}\",\"msg\":\"\"}",
             ticket[0] ? "true" : "false", ticket);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_velsabex_tsp_JniClient_ProtocolEncode(JNIEnv *env, jclass cls, jint protocol) {
    /* 7 is the direct (authentication) command, 9 and 10 switch the anti-theft alarm, the rest control the car */
    if (protocol == 7) {
        return frame(env, 1, 6, 1, protocol);
    }
    if (protocol == 9 || protocol == 10) {
        return frame(env, 1, 3, 4, protocol);
    }
    return frame(env, 1, 5, 8, protocol);
}

JNIEXPORT jstring JNICALL Java_com_velsabex_tsp_JniClient_BuildResponse(JNIEnv *env, jclass cls, jint protocol) {
    /* acknowledgement of a received frame: type 0, no ack wanted, carries the received sequence number */
    unsigned char saved = seq;
    jstring s;
    seq = (unsigned char) protocol;
    s = frame(env, 0, 0, 0, protocol);
    seq = saved;
    return s;
}
