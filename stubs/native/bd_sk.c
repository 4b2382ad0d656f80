/*
 * Stand-in for the native library bd_sk (the secure keyboard's input store, not to be had): the functions
 * that com.baidu.safekeyboard.SafeEditText declares native. The typed text is kept in native memory,
 * not in the Java view: a key with code -5 (Keyboard.KEYCODE_DELETE) removes the last character,
 * -3 (KEYCODE_CANCEL) clears it, any other key appends its text.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    char *text;
    size_t len;
} store;

JNIEXPORT jlong JNICALL Java_com_baidu_safekeyboard_SafeEditText_nativeInit(JNIEnv *env, jobject self) {
    store *s = calloc(1, sizeof(store));
    s->text = calloc(1, 1);
    return (jlong) (intptr_t) s;
}

JNIEXPORT void JNICALL Java_com_baidu_safekeyboard_SafeEditText_nativeDestroy(JNIEnv *env, jobject self, jlong ptr) {
    store *s = (store *) (intptr_t) ptr;
    if (s != NULL) {
        memset(s->text, 0, s->len);
        free(s->text);
        free(s);
    }
}

JNIEXPORT void JNICALL Java_com_baidu_safekeyboard_SafeEditText_process(JNIEnv *env, jobject self, jlong ptr,
                                                                       jint direct, jint vkey, jstring text) {
    store *s = (store *) (intptr_t) ptr;
    if (s == NULL) {
        return;
    }
    if (vkey == -5) {
        /* remove one UTF-8 character */
        while (s->len > 0 && ((unsigned char) s->text[--s->len] & 0xC0) == 0x80) {
        }
        s->text[s->len] = 0;
    } else if (vkey == -3) {
        memset(s->text, 0, s->len);
        s->len = 0;
    } else if (text != NULL) {
        const char *add = (*env)->GetStringUTFChars(env, text, NULL);
        size_t n = strlen(add);
        s->text = realloc(s->text, s->len + n + 1);
        memcpy(s->text + s->len, add, n + 1);
        s->len += n;
        (*env)->ReleaseStringUTFChars(env, text, add);
    }
}

JNIEXPORT jstring JNICALL Java_com_baidu_safekeyboard_SafeEditText_getResult(JNIEnv *env, jobject self, jlong ptr) {
    store *s = (store *) (intptr_t) ptr;
    return (*env)->NewStringUTF(env, s == NULL ? "" : s->text);
}
