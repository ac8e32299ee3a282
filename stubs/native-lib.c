/* Stand-in for the Unity game's native side (libnative-lib.so), which is not rebuilt here: it
 * counts the rewards handed to the game, logging each through android.util.Log with tag "ydgame". */
#include <jni.h>
#include <stdio.h>

static int rewards;

JNIEXPORT void JNICALL Java_com_oo_YdActivity_registerCallBack(JNIEnv *env, jobject self, jobject obj) {
}

JNIEXPORT void JNICALL Java_com_oo_YdActivity_Init(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_oo_YdActivity_onRewarded(JNIEnv *env, jobject self) {
    char text[64];
    snprintf(text, sizeof text, "onRewarded: %d", ++rewards);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "ydgame"), (*env)->NewStringUTF(env, text));
}
