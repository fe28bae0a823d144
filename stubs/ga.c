/* Stand-in for the native library "ga", the game's client for its authentication server, which
 * can't be had here: A and Z answer as a server that refuses does, with an empty string. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_org_obdario_SocialBox_GameAuthentication_A(JNIEnv *env, jobject self,
		jstring secret, jint deviceCode, jstring serverAddr, jint retryCount)
{
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_org_obdario_SocialBox_GameAuthentication_Z(JNIEnv *env, jobject self,
		jstring secret, jint deviceCode, jstring serverAddr, jint retryCount)
{
	return (*env)->NewStringUTF(env, "");
}
