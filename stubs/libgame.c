/*
 * Stand-in for libgame, the game's native C++ engine and game logic, which is not rebuilt here.
 *
 * It has one JNI function for every native method declared in the Java code. Each function
 * prints its call as one line, "game: <methodName>(<args>)", through Java's System.out
 * (never C stdio), and returns a plain value: 0, JNI_FALSE or NULL.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Prints "game: " and the formatted text as one line with System.out.println(String). */
static void say(JNIEnv *env, const char *fmt, ...)
{
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(NULL, 0, fmt, ap);
    va_end(ap);
    char *line = malloc(n + 7);
    strcpy(line, "game: ");
    va_start(ap, fmt);
    vsnprintf(line + 6, n + 1, fmt, ap);
    va_end(ap);

    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID out_id = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, out_id);
    jclass stream = (*env)->FindClass(env, "java/io/PrintStream");
    jmethodID println = (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V");
    jstring s = (*env)->NewStringUTF(env, line);
    (*env)->CallVoidMethod(env, out, println, s);
    free(line);
}

/*
 * Returns obj as text in a malloc'd string the caller frees: Arrays.toString for an object
 * array (a String[] becomes "[a, b]"), String.valueOf otherwise (a String is its text, null is "null").
 */
static char *text(JNIEnv *env, jobject obj)
{
    jclass array = (*env)->FindClass(env, "[Ljava/lang/Object;");
    jstring s;
    if (obj != NULL && (*env)->IsInstanceOf(env, obj, array)) {
        jclass arrays = (*env)->FindClass(env, "java/util/Arrays");
        jmethodID to_string = (*env)->GetStaticMethodID(env, arrays, "toString",
                "([Ljava/lang/Object;)Ljava/lang/String;");
        s = (*env)->CallStaticObjectMethod(env, arrays, to_string, obj);
    } else {
        jclass string = (*env)->FindClass(env, "java/lang/String");
        jmethodID value_of = (*env)->GetStaticMethodID(env, string, "valueOf",
                "(Ljava/lang/Object;)Ljava/lang/String;");
        s = (*env)->CallStaticObjectMethod(env, string, value_of, obj);
    }
    const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
    return copy;
}

/* com.renroto.addams.GameApplication */

JNIEXPORT jint JNICALL
Java_com_renroto_addams_GameApplication_SetAssetManager(JNIEnv *env, jobject self, jobject assetManager)
{
    char *a = text(env, assetManager);
    say(env, "SetAssetManager(%s)", a);
    free(a);
    return 0;
}

/* com.bradaza.tools.Device */

JNIEXPORT void JNICALL
Java_com_bradaza_tools_Device_sendAppClassLoaderToC(JNIEnv *env, jclass cls, jobject classloader)
{
    char *a = text(env, classloader);
    say(env, "sendAppClassLoaderToC(%s)", a);
    free(a);
}

JNIEXPORT void JNICALL
Java_com_bradaza_tools_Device_nativeOnInternetAccess(JNIEnv *env, jclass cls, jboolean hasAccess)
{
    say(env, "nativeOnInternetAccess(%s)", hasAccess ? "true" : "false");
}

JNIEXPORT void JNICALL
Java_com_bradaza_tools_Device_nativeOnLowMemory(JNIEnv *env, jclass cls)
{
    say(env, "nativeOnLowMemory()");
}

/* com.bradaza.tools.Misc */

JNIEXPORT jint JNICALL
Java_com_bradaza_tools_Misc_nativeOnSharingFileReturn(JNIEnv *env, jclass cls, jboolean success, jstring application)
{
    char *a = text(env, application);
    say(env, "nativeOnSharingFileReturn(%s, %s)", success ? "true" : "false", a);
    free(a);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_bradaza_tools_Misc_nativeOnVideoFinished(JNIEnv *env, jclass cls)
{
    say(env, "nativeOnVideoFinished()");
    return 0;
}

/* com.bradaza.tools.IABInterface */

JNIEXPORT void JNICALL
Java_com_bradaza_tools_IABInterface_nativeGetProductDetailsCallback(JNIEnv *env, jclass cls, jobjectArray product_infos)
{
    char *a = text(env, product_infos);
    say(env, "nativeGetProductDetailsCallback(%s)", a);
    free(a);
}

JNIEXPORT void JNICALL
Java_com_bradaza_tools_IABInterface_nativeConsumeEmptyCallback(JNIEnv *env, jclass cls)
{
    say(env, "nativeConsumeEmptyCallback()");
}

JNIEXPORT void JNICALL
Java_com_bradaza_tools_IABInterface_nativeConsumeSingleCallback(JNIEnv *env, jclass cls, jstring product_id, jstring order_id)
{
    char *a = text(env, product_id), *b = text(env, order_id);
    say(env, "nativeConsumeSingleCallback(%s, %s)", a, b);
    free(a);
    free(b);
}

JNIEXPORT void JNICALL
Java_com_bradaza_tools_IABInterface_nativeConsumeMultipleCallback(JNIEnv *env, jclass cls, jobjectArray products_ids, jobjectArray orders_ids)
{
    char *a = text(env, products_ids), *b = text(env, orders_ids);
    say(env, "nativeConsumeMultipleCallback(%s, %s)", a, b);
    free(a);
    free(b);
}

JNIEXPORT void JNICALL
Java_com_bradaza_tools_IABInterface_nativeConsumePurchaseSuccessCallback(JNIEnv *env, jclass cls, jstring product_id, jstring order_id)
{
    char *a = text(env, product_id), *b = text(env, order_id);
    say(env, "nativeConsumePurchaseSuccessCallback(%s, %s)", a, b);
    free(a);
    free(b);
}

JNIEXPORT void JNICALL
Java_com_bradaza_tools_IABInterface_nativeConsumePurchaseFailedCallback(JNIEnv *env, jclass cls)
{
    say(env, "nativeConsumePurchaseFailedCallback()");
}

/* com.renroto.tools.IronSourceInterface */

JNIEXPORT void JNICALL
Java_com_renroto_tools_IronSourceInterface_triggerVideoError(JNIEnv *env, jclass cls)
{
    say(env, "triggerVideoError()");
}

JNIEXPORT void JNICALL
Java_com_renroto_tools_IronSourceInterface_nativeOnVideoStarted(JNIEnv *env, jclass cls)
{
    say(env, "nativeOnVideoStarted()");
}

JNIEXPORT void JNICALL
Java_com_renroto_tools_IronSourceInterface_nativeOnVideoClosed(JNIEnv *env, jclass cls)
{
    say(env, "nativeOnVideoClosed()");
}

JNIEXPORT void JNICALL
Java_com_renroto_tools_IronSourceInterface_triggerVideoFinishEvent(JNIEnv *env, jclass cls, jstring rewardName, jint rewardAmount)
{
    char *a = text(env, rewardName);
    say(env, "triggerVideoFinishEvent(%s, %d)", a, rewardAmount);
    free(a);
}

/* com.bradaza.lib.android.facebook.FacebookInterface */

JNIEXPORT void JNICALL
Java_com_bradaza_lib_android_facebook_FacebookInterface_nativeFacebookLoginDidFinish(JNIEnv *env, jclass cls, jint result)
{
    say(env, "nativeFacebookLoginDidFinish(%d)", result);
}

JNIEXPORT void JNICALL
Java_com_bradaza_lib_android_facebook_FacebookInterface_nativeFacebookProfilePictureDidFinishDownloading(JNIEnv *env, jclass cls, jstring userId, jboolean success)
{
    char *a = text(env, userId);
    say(env, "nativeFacebookProfilePictureDidFinishDownloading(%s, %s)", a, success ? "true" : "false");
    free(a);
}

JNIEXPORT void JNICALL
Java_com_bradaza_lib_android_facebook_FacebookInterface_nativeFacebookInviteFriendsDidFinish(JNIEnv *env, jclass cls, jint result)
{
    say(env, "nativeFacebookInviteFriendsDidFinish(%d)", result);
}

JNIEXPORT void JNICALL
Java_com_bradaza_lib_android_facebook_FacebookInterface_nativeFacebookFriendListDidFinishDownloading(JNIEnv *env, jclass cls, jlong delegateP, jboolean success)
{
    say(env, "nativeFacebookFriendListDidFinishDownloading(%lld, %s)", (long long)delegateP, success ? "true" : "false");
}

JNIEXPORT void JNICALL
Java_com_bradaza_lib_android_facebook_FacebookInterface_nativeFacebookLikeCheckDidFinish(JNIEnv *env, jclass cls, jint result)
{
    say(env, "nativeFacebookLikeCheckDidFinish(%d)", result);
}

JNIEXPORT void JNICALL
Java_com_bradaza_lib_android_facebook_FacebookInterface_nativeFacebookShareDidFinish(JNIEnv *env, jclass cls, jint result)
{
    say(env, "nativeFacebookShareDidFinish(%d)", result);
}

JNIEXPORT void JNICALL
Java_com_bradaza_lib_android_facebook_FacebookInterface_nativeFacebookProfileDidBecomeAvailable(JNIEnv *env, jclass cls)
{
    say(env, "nativeFacebookProfileDidBecomeAvailable()");
}

/* com.renroto.addams.UnityCityBuilderIPCService (a "_" in a method name is "_1" in its symbol) */

JNIEXPORT void JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1win(JNIEnv *env, jclass cls, jint level, jint stars, jint score)
{
    say(env, "_win(%d, %d, %d)", level, stars, score);
}

JNIEXPORT void JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1loss(JNIEnv *env, jclass cls, jint level, jint moves)
{
    say(env, "_loss(%d, %d)", level, moves);
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getLevel(JNIEnv *env, jclass cls)
{
    say(env, "_getLevel()");
    return 0;
}

JNIEXPORT jstring JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getLanguage(JNIEnv *env, jclass cls)
{
    say(env, "_getLanguage()");
    return NULL;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1canUseQAMenu(JNIEnv *env, jclass cls)
{
    say(env, "_canUseQAMenu()");
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getOutOfMovesPrice(JNIEnv *env, jclass cls)
{
    say(env, "_getOutOfMovesPrice()");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getHardCurrency(JNIEnv *env, jclass cls)
{
    say(env, "_getHardCurrency()");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getSoftCurrency(JNIEnv *env, jclass cls)
{
    say(env, "_getSoftCurrency()");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1spendHardCurrency(JNIEnv *env, jclass cls, jint amount)
{
    say(env, "_spendHardCurrency(%d)", amount);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1spendSoftCurrency(JNIEnv *env, jclass cls, jint amount)
{
    say(env, "_spendSoftCurrency(%d)", amount);
    return 0;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1consumeLife(JNIEnv *env, jclass cls, jfloat waitMinutes)
{
    /* Java's String.valueOf(float), so the number reads as in Java (2.5, 30.0) */
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID value_of = (*env)->GetStaticMethodID(env, string, "valueOf", "(F)Ljava/lang/String;");
    char *a = text(env, (*env)->CallStaticObjectMethod(env, string, value_of, waitMinutes));
    say(env, "_consumeLife(%s)", a);
    free(a);
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getShovelPowerUpCount(JNIEnv *env, jclass cls)
{
    say(env, "_getShovelPowerUpCount()");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getRakePowerUpCount(JNIEnv *env, jclass cls)
{
    say(env, "_getRakePowerUpCount()");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getGlovesPowerUpCount(JNIEnv *env, jclass cls)
{
    say(env, "_getGlovesPowerUpCount()");
    return 0;
}

JNIEXPORT jstring JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getLevelFileContents(JNIEnv *env, jclass cls)
{
    say(env, "_getLevelFileContents()");
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getOutOfMovesCurrency(JNIEnv *env, jclass cls)
{
    say(env, "_getOutOfMovesCurrency()");
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getLocalizedEventName(JNIEnv *env, jclass cls)
{
    say(env, "_getLocalizedEventName()");
    return NULL;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1isFireworkBoosterSelected(JNIEnv *env, jclass cls)
{
    say(env, "_isFireworkBoosterSelected()");
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1isBombBoosterSelected(JNIEnv *env, jclass cls)
{
    say(env, "_isBombBoosterSelected()");
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1isCrystalBallBoosterSelected(JNIEnv *env, jclass cls)
{
    say(env, "_isCrystalBallBoosterSelected()");
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1consumeSelectedBoosters(JNIEnv *env, jclass cls)
{
    say(env, "_consumeSelectedBoosters()");
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1consumeShovelPowerUp(JNIEnv *env, jclass cls)
{
    say(env, "_consumeShovelPowerUp()");
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1consumeRakePowerUp(JNIEnv *env, jclass cls)
{
    say(env, "_consumeRakePowerUp()");
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1consumeGlovesPowerUp(JNIEnv *env, jclass cls)
{
    say(env, "_consumeGlovesPowerUp()");
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getShovelCost(JNIEnv *env, jclass cls)
{
    say(env, "_getShovelCost()");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getRakeCost(JNIEnv *env, jclass cls)
{
    say(env, "_getRakeCost()");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getGlovesCost(JNIEnv *env, jclass cls)
{
    say(env, "_getGlovesCost()");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getShovelSaleQty(JNIEnv *env, jclass cls)
{
    say(env, "_getShovelSaleQty()");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getRakeSaleQty(JNIEnv *env, jclass cls)
{
    say(env, "_getRakeSaleQty()");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getGlovesSaleQty(JNIEnv *env, jclass cls)
{
    say(env, "_getGlovesSaleQty()");
    return 0;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1addShovels(JNIEnv *env, jclass cls, jint qty)
{
    say(env, "_addShovels(%d)", qty);
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1addRakes(JNIEnv *env, jclass cls, jint qty)
{
    say(env, "_addRakes(%d)", qty);
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1addGloves(JNIEnv *env, jclass cls, jint qty)
{
    say(env, "_addGloves(%d)", qty);
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1showConfirmations(JNIEnv *env, jclass cls)
{
    say(env, "_showConfirmations()");
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getPowerUpName(JNIEnv *env, jclass cls, jint index)
{
    say(env, "_getPowerUpName(%d)", index);
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1getPowerUpDescription(JNIEnv *env, jclass cls, jint index)
{
    say(env, "_getPowerUpDescription(%d)", index);
    return NULL;
}

JNIEXPORT void JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1trackSpentHCForPowerUps(JNIEnv *env, jclass cls, jint amount, jint outOfPowerUpQty)
{
    say(env, "_trackSpentHCForPowerUps(%d, %d)", amount, outOfPowerUpQty);
}

JNIEXPORT void JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1trackSpentHCForExtraMoves(JNIEnv *env, jclass cls, jint amount, jint outOfMovesQty)
{
    say(env, "_trackSpentHCForExtraMoves(%d, %d)", amount, outOfMovesQty);
}

JNIEXPORT void JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1onBackToGame(JNIEnv *env, jclass cls)
{
    say(env, "_onBackToGame()");
}

JNIEXPORT void JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1onUnload(JNIEnv *env, jclass cls)
{
    say(env, "_onUnload()");
}

JNIEXPORT void JNICALL
Java_com_renroto_addams_UnityCityBuilderIPCService__1onQuit(JNIEnv *env, jclass cls)
{
    say(env, "_onQuit()");
}
