/*
 * Reads and writes the private SharedPreferences file "spf". saveCredentials copies five values
 * from RetrofitObject's extra headers, each passed through DateUtils2.encode, into the keys i1,
 * i2, i3, srt and ck. clearCredentials nulls those keys and drops the extra headers. A boolean
 * under hvk records verification, and getStoredKey decodes the k1 value. Each method except
 * getPreferences rejects a null context.
 */
package ralberen.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.elnorix.resources.networking.RetrofitObject;

import java.util.Map;

import ralberen.kotlin.Intrinsics;
import ralberen.utils.DateUtils2;

public final class PreferenceStore {
    public static SharedPreferences getPreferences(Context context) {
        SharedPreferences pref = context.getSharedPreferences("spf", Activity.MODE_PRIVATE);
        Intrinsics.a(pref, "context.getSharedPrefere\u2026S, Activity.MODE_PRIVATE)");
        return pref;
    }

    public static void clearCredentials(Context context) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Putting null for a key removes it from SharedPreferences, so these five lines erase the
        // stored credentials.
        editor.putString("i1", (String) null);
        editor.putString("i2", (String) null);
        editor.putString("i3", (String) null);
        editor.putString("srt", (String) null);
        editor.putString("ck", (String) null);
        // apply writes in the background. The header map is cleared right after, without waiting
        // for the disk write.
        editor.apply();
        RetrofitObject.INSTANCE.setExtraHeaders((Map) null);
    }

    public static void saveCredentials(Context context) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }

        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        Map headers = RetrofitObject.INSTANCE.getExtraHeaders();
        // When there are no extra headers, nothing is written and previously stored values stay as
        // they were.
        if (headers != null) {
            String header = (String) headers.get("Id1");
            // A header missing from the map stores null, which removes any older value under that
            // key.
            editor.putString("i1", header != null ? DateUtils2.encode(header) : null);
            header = (String) headers.get("Id2");
            editor.putString("i2", header != null ? DateUtils2.encode(header) : null);
            header = (String) headers.get("Id3");
            editor.putString("i3", header != null ? DateUtils2.encode(header) : null);
            header = (String) headers.get("SRToken");
            editor.putString("srt", header != null ? DateUtils2.encode(header) : null);
            header = (String) headers.get("cookie");
            editor.putString("ck", header != null ? DateUtils2.encode(header) : null);
            editor.apply();
        }
    }

    public static boolean isVerified(Context context) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }
        // Returns false until setVerified has stored a value.
        return getPreferences(context).getBoolean("hvk", false);
    }

    public static void setVerified(Context context, boolean verified) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }

        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("hvk", verified);
        editor.apply();
    }

    public static String getStoredKey(Context context) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }

        SharedPreferences preferences = getPreferences(context);
        String value = preferences.getString("k1", (String) null);
        // Returns an empty string when k1 was never stored; otherwise returns the decoded stored
        // value.
        return value != null ? DateUtils2.decode(value) : "";
    }

    public static final PreferenceStore instance = new PreferenceStore();

    /** Java callers reach the (static) methods through this name as well. */
    public static final PreferenceStore Companion = instance;
}
