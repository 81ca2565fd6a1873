/*
 * native-utils: the keys that fr.nornetor.NativeConfig asks for. They are read from the
 * environment of the process; none is written here. An unset or empty variable gives null, which
 * NornetorSdk.setup refuses as a missing key.
 *
 *   NORNETOR_API_KEY_<ZONE>    API key of one zone: the zone name in upper case, every character
 *                              other than a letter or a digit turned into '_'
 *                              (zone "la-rochelle" reads NORNETOR_API_KEY_LA_ROCHELLE)
 *   NORNETOR_API_KEY           API key of any zone without its own variable
 *   NORNETOR_MAPBOX_TOKEN      map token
 *   NORNETOR_DEVELOPER_TOKEN   token that turns the developer mode on
 */
#include <ctype.h>
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define ZONE_PREFIX "NORNETOR_API_KEY_"

static jstring from_environment(JNIEnv *env, const char *name)
{
    const char *value = getenv(name);
    if (value == NULL || value[0] == '\0') {
        return NULL;
    }
    return (*env)->NewStringUTF(env, value);
}

JNIEXPORT jstring JNICALL
Java_fr_nornetor_NativeConfig_getNornetorApiKey(JNIEnv *env, jobject self, jstring zoneName)
{
    if (zoneName != NULL) {
        const char *zone = (*env)->GetStringUTFChars(env, zoneName, NULL);
        if (zone != NULL) {
            char name[256] = ZONE_PREFIX;
            size_t length = strlen(name);
            for (const char *c = zone; *c != '\0' && length < sizeof(name) - 1; c++) {
                unsigned char character = (unsigned char) *c;
                name[length++] = isalnum(character) ? (char) toupper(character) : '_';
            }
            name[length] = '\0';
            (*env)->ReleaseStringUTFChars(env, zoneName, zone);

            jstring key = from_environment(env, name);
            if (key != NULL) {
                return key;
            }
        }
    }
    return from_environment(env, "NORNETOR_API_KEY");
}

JNIEXPORT jstring JNICALL
Java_fr_nornetor_NativeConfig_getNornetorMapboxToken(JNIEnv *env, jobject self)
{
    return from_environment(env, "NORNETOR_MAPBOX_TOKEN");
}

JNIEXPORT jstring JNICALL
Java_fr_nornetor_NativeConfig_getNornetorDeveloperToken(JNIEnv *env, jobject self)
{
    return from_environment(env, "NORNETOR_DEVELOPER_TOKEN");
}
