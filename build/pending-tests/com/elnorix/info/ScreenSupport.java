package com.elnorix.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elnorix.resources.networking.RetrofitObject;
import com.google.gson.Gson;
import com.jainteerthmathura.myprayer.BackendTest;

import ralberen.model.LocationData;
import ralberen.prefs.SessionStore;
import ralberen.utils.DateUtils2;

import static org.robolectric.Shadows.shadowOf;

/** What the information and media tests share: a signed-in session at a location, and reading the screen. */
public abstract class ScreenSupport extends BackendTest {

    /** As after login with location 1 chosen: pin keys stored, the pinned client built, the location saved. */
    protected Context signedIn() {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("spf", Context.MODE_PRIVATE).edit()
                .putString("k1", DateUtils2.encrypt("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="))
                .putString("k2", DateUtils2.encrypt("BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB="))
                .apply();
        RetrofitObject.INSTANCE.initAuthRetrofit(context);
        SessionStore.saveLocation(context, new Gson().fromJson("{\"id\":1,\"name\":\"Mathura Temple\","
                + "\"companyName\":\"Temple Trust Mathura\",\"companyAddress\":\"Temple Road, Mathura\","
                + "\"phoneNumber\":\"+91 565 000 0001\",\"email\":\"mathura@temple.example\"}", LocationData.class));
        return context;
    }

    /** Lays the screen out as a phone would, so that lists create their rows. */
    protected static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The shown text view holding exactly this text, or null. */
    protected static TextView shownText(Activity activity, String text) {
        layOut(activity);
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the text is on screen, and returns its view. */
    protected static TextView waitForText(Activity activity, String text) {
        TextView[] found = new TextView[1];
        waitUntil(() -> (found[0] = shownText(activity, text)) != null);
        return found[0];
    }

    /** Waits for the screen the activity starts next, and returns its intent. */
    protected static Intent nextScreen(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
