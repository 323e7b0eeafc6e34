/* Engine stand-in: the native library cocos2dcpp without the game. It takes what the Java side
 * sends to the game's C++ and writes each message to the Android log under the tag cocos2dcpp. */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_telvalin_PrincessNailSalon_AndroidNDKHelper_nativeSendMessage(JNIEnv *env, jclass helper, jstring json)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), json);
}
