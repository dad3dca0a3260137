/*
 * Stand-in for libDigitLineRecog (JNI side of com.tencent.DigitLineRecog.util.DigitLib).
 * Not a real recogniser: it reads digits drawn in this plain bar scheme.
 *
 * Frame: `height` rows of `width` bytes, row-major, one unsigned luminance byte per pixel.
 * Only the middle row, y = height / 2 (integer division), is read, left to right.
 * A pixel is dark when its luminance is < 128, light otherwise.
 * Each maximal run of dark pixels of length L gives the digit L / 2 - 1 (integer division),
 * so digit d is drawn as 2 * (d + 1) dark pixels ('0' = 2 ... '9' = 20; an odd extra pixel,
 * 2 * (d + 1) + 1, still reads as d). Runs are separated by one or more light pixels.
 * Runs of 1 pixel or of more than 21 pixels are skipped as noise.
 * Digits go in order into charInfo[i].code ('0'..'9'), at most min(len, charInfo.length);
 * the return value is their count, 0 when none is found or the arguments don't fit.
 * Scanner.scan() in stubs/java/camera/agiro/scanner/android reads the same scheme.
 * Init and Release do nothing and return 0.
 */
#include <jni.h>

#define UNIT 2          /* pixels per digit step */
#define DARK 128        /* luminance below this is dark */

JNIEXPORT jint JNICALL
Java_com_tencent_DigitLineRecog_util_DigitLib_DigitLineRecogInit(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_tencent_DigitLineRecog_util_DigitLib_DigitLineRecogRelease(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_tencent_DigitLineRecog_util_DigitLib_DigitLineRecogRecog(JNIEnv *env, jclass cls,
        jbyteArray image, jint height, jint width, jobjectArray charInfo, jint len)
{
    if (image == NULL || charInfo == NULL || height <= 0 || width <= 0)
        return 0;
    if ((*env)->GetArrayLength(env, image) < (jlong)height * width)
        return 0;
    jsize max = (*env)->GetArrayLength(env, charInfo);
    if (len < max)
        max = len;

    jclass infoClass = (*env)->FindClass(env, "com/tencent/DigitLineRecog/util/CharInfo");
    if (infoClass == NULL)
        return 0;
    jfieldID codeField = (*env)->GetFieldID(env, infoClass, "code", "C");
    if (codeField == NULL)
        return 0;

    jbyte *pixels = (*env)->GetByteArrayElements(env, image, NULL);
    if (pixels == NULL)
        return 0;
    const unsigned char *row = (const unsigned char *)pixels + (long)(height / 2) * width;

    int count = 0, run = 0, x;
    for (x = 0; x <= width && count < max; x++) {
        if (x < width && row[x] < DARK) {
            run++;
            continue;
        }
        if (run > 0) {
            int digit = run / UNIT - 1;
            if (digit >= 0 && digit <= 9) {
                jobject info = (*env)->GetObjectArrayElement(env, charInfo, count);
                if (info == NULL)
                    break;
                (*env)->SetCharField(env, info, codeField, (jchar)('0' + digit));
                (*env)->DeleteLocalRef(env, info);
                count++;
            }
            run = 0;
        }
    }

    (*env)->ReleaseByteArrayElements(env, image, pixels, JNI_ABORT);
    return count;
}
