/*
 * Keeps process-wide launch settings in static fields: target classes, a package name, an account
 * name, a timeout, and a factory that builds an Intent from a Context, a Category and four
 * strings. The setters for the activity class and the factory also copy the value into the nested
 * Launcher holder. Direct writes to the public fields skip that copy, so Launcher can fall out of
 * step. The instance getters read the same static fields, so every instance returns the shared
 * values. The classes, names and factory stay null until their setters run; timeout starts at 5.
 */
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
     * The wildcards let a factory declared over wider parameter types, or returning an Intent
     * subtype, be stored here.
     */
    public static Function6<? super Context, ? super Category, ? super String, ? super String, ? super String, ? super String, ? extends Intent> intentFactory;
    public static String packageName;
    public static long timeout;
    public static Class<?> activityClass;
    public static Class<?> receiverClass;
    public static Class<?> serviceClass;
    public static String accountName;

    public static final LaunchConfig INSTANCE = new LaunchConfig();

    public static Class<?> getActivityClass() {
        return activityClass;
    }

    public static void setTimeout(long timeout) {
        LaunchConfig.timeout = timeout;
    }

    public static void setActivityClass(Class<?> activityClass) {
        LaunchConfig.activityClass = activityClass;
        // Mirrors the value into Launcher so that code reading Launcher.activityClass sees the
        // update.
        Launcher.activityClass = activityClass;
    }

    public static void setPackageName(String str) {
        LaunchConfig.packageName = str;
    }

    public static void setIntentFactory(Function6<? super Context, ? super Category, ? super String, ? super String, ? super String, ? super String, ? extends Intent> function6) {
        LaunchConfig.intentFactory = function6;
        // Same mirroring as setActivityClass; a factory assigned straight to intentFactory never
        // reaches resultIntentBuilder.
        Launcher.resultIntentBuilder = function6;
    }

    public static Function6<Context, Category, String, String, String, String, Intent> getIntentFactory() {
        // Unchecked cast from the wildcard type; generics are erased, so no check happens at this
        // point.
        return (Function6<Context, Category, String, String, String, String, Intent>) intentFactory;
    }

    /**
     * FeatureGate.clear also lands here; each call replaces the stored name, and null is accepted.
     */
    public static void setAccountName(String str) {
        LaunchConfig.accountName = str;
    }

    public static void setReceiverClass(Class<?> cls) {
        LaunchConfig.receiverClass = cls;
    }

    public static Class<?> getReceiverClass() {
        return receiverClass;
    }

    public static void setServiceClass(Class<?> cls) {
        LaunchConfig.serviceClass = cls;
    }

    public static Class<?> getServiceClass() {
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

    /**
     * Math.min(16, 17) is always 16, so the substring needs a literal of at least 16 characters
     * and yields its first 16.
     */
    public final String getCacheKey() {
        return cacheKey;
    }

    /** reCAPTCHA site key the login screen verifies with (SafetyNet verifyWithRecaptcha). */
    public static String recaptchaAPIKey = "PLACEHOLDER_RECAPTCHA_SITE_KEY";

    /** The screen that a language change restarts: the launcher (receiverClass), which applies the stored language. */
    public static Class<?> homeActivityClass() {
        // Shares receiverClass instead of a field of its own, so it returns null until
        // setReceiverClass has run.
        return receiverClass;
    }

    /** The launch targets as the login and contact screens read them; the setters above fill it. */
    public static final class Launcher {
        public static Class<?> activityClass;
        public static Function6<? super Context, ? super Category, ? super String, ? super String, ? super String, ? super String, ? extends Intent> resultIntentBuilder;
    }

    static {
        // Runs after the field initializers above; any later setTimeout call overwrites this
        // value.
        timeout = 5;
    }
}
