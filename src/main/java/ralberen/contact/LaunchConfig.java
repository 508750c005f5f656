package ralberen.contact;

import android.content.Context;
import android.content.Intent;

import ralberen.config.Category;
import kotlin.jvm.functions.Function6;

/**
 * Configuration changes to the ContactActivity launch flow.
 */
public final class LaunchConfig {
    /**
     * Every setting is static, so the setters on INSTANCE change it for all callers in the
     * process. Fields that are never set stay null.
     */
    public static Function6<? super Context, ? super Category, ? super String, ? super String, ? super String, ? super String, ? extends Intent> intentFactory;
    public static String packageName;
    public static long timeout;
    public static Class<?> activityClass;
    public static Class<?> receiverClass;
    public static Class<?> serviceClass;
    public static String accountName;

    public static final LaunchConfig INSTANCE = new LaunchConfig();

    public final Class<?> getActivityClass() {
        return activityClass;
    }

    public final void setTimeout(long timeout) {
        LaunchConfig.timeout = timeout;
    }

    public final void setActivityClass(Class<?> activityClass) {
        LaunchConfig.activityClass = activityClass;
    }

    public final void setPackageName(String str) {
        LaunchConfig.packageName = str;
    }

    public final void setIntentFactory(Function6<? super Context, ? super Category, ? super String, ? super String, ? super String, ? super String, ? extends Intent> function6) {
        LaunchConfig.intentFactory = function6;
    }

    public final Function6<Context, Category, String, String, String, String, Intent> getIntentFactory() {
        // This is an unchecked cast that only narrows the wildcard types. A mismatched factory
        // fails later, at call time.
        return (Function6<Context, Category, String, String, String, String, Intent>) intentFactory;
    }

    public final void setAccountName(String str) {
        LaunchConfig.accountName = str;
    }

    public final void setReceiverClass(Class<?> cls) {
        LaunchConfig.receiverClass = cls;
    }

    public final Class<?> getReceiverClass() {
        return receiverClass;
    }

    public final void setServiceClass(Class<?> cls) {
        LaunchConfig.serviceClass = cls;
    }

    public final Class<?> getServiceClass() {
        return serviceClass;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getAccountName() {
        return accountName;
    }

    public final long getTimeout() {
        return timeout;
    }

    /** Key string truncated to its first 16 characters. */
    public static String cacheKey = "PLACEHOLDER_KEY_0".substring(0, Math.min(16, 17));

    public final String getCacheKey() {
        return cacheKey;
    }

    /** reCAPTCHA site key the login screen verifies with (SafetyNet verifyWithRecaptcha). */
    public static String recaptchaAPIKey = "PLACEHOLDER_RECAPTCHA_SITE_KEY";

    static {
        // This is the timeout until setTimeout is called. This class does not fix its unit.
        timeout = 5;
    }
}
