/*
 * Stand-in for the native library crtnativelib (it hides the certificate that the lease module pins):
 * the functions that com.quarero.gac.passengercar.crtnativelib.NativeLib declares native. The hidden
 * string is not reproduced: both return none (null).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_quarero_gac_passengercar_crtnativelib_NativeLib_stringFromJNI(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_quarero_gac_passengercar_crtnativelib_NativeLib_stringFromMobjeCrtJNI(JNIEnv *env, jclass cls) {
    return NULL;
}
