package com.elnorix.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.jainteerthmathura.myprayer.BackendTest;

import ralberen.prefs.SessionStore;
import standin.backend.BookingRoutes;
import standin.backend.EventRoutes;

import static org.robolectric.Shadows.shadowOf;

/** What the event and my-bookings tests share: the state after launch and sign-in, clicks, the next screen. */
public abstract class EventsTestSupport extends BackendTest {

    /** As after the launcher and the login: pin keys stored as the launcher stores them, the pinned client built, a user signed in. */
    protected Context signedIn() {
        Context context = pinnedClient();
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("id", 7);
        user.addProperty("firstName", "Asha");
        user.addProperty("lastName", "Verma");
        user.addProperty("mobileNumber", "9876543210");
        SessionStore.storeUser(context, user);
        BookingRoutes.INSTANCE.reset();
        EventRoutes.INSTANCE.reset();
        return context;
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the screen the activity starts next, and returns its intent. */
    protected static Intent nextScreen(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
