package com.elnorix.events;

import android.content.Context;
import android.view.View;

import com.elnorix.info.ScreenSupport;

import ralberen.prefs.SessionStore;
import standin.backend.BookingRoutes;
import standin.backend.EventRoutes;

/** What the event tests share: the state after launch and sign-in, and clicks. */
public abstract class EventsTestSupport extends ScreenSupport {

    /** As after the launcher and the login at location 1, with a user signed in and the events and holds as seeded. */
    @Override
    protected Context signedIn() {
        Context context = super.signedIn();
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
}
