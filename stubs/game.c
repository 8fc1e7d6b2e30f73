/*
 * Stand-in for the game's native library (the engine and the game, not in this project).
 * It implements the natives that smcdHelper calls and logs through android.util.Log,
 * never to stdout.
 */
#include <jni.h>
#include <stdio.h>

static void logInfo(JNIEnv *env, const char *message)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_com_renvomex_girl_smcdHelper_InitEndCallback(JNIEnv *env, jclass helper)
{
	jmethodID getReady = (*env)->GetStaticMethodID(env, helper, "GetSDKReady", "()I");
	jint ready = (*env)->CallStaticIntMethod(env, helper, getReady);
	char message[64];
	snprintf(message, sizeof message, "init ended, SDK ready %d", (int) ready);
	logInfo(env, message);
}

/* Ends the game by finishing the activity in smcdHelper.mContext; the JVM goes on. */
JNIEXPORT void JNICALL Java_com_renvomex_girl_smcdHelper_exitApp(JNIEnv *env, jclass helper)
{
	jfieldID contextField = (*env)->GetStaticFieldID(env, helper, "mContext", "Landroid/content/Context;");
	jobject activity = (*env)->GetStaticObjectField(env, helper, contextField);
	jmethodID finish = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, activity), "finish", "()V");
	logInfo(env, "exit game");
	(*env)->CallVoidMethod(env, activity, finish);
}
