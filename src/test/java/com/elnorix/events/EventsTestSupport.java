package com.elnorix.events;

import android.content.Context;
import android.view.View;

import com.elnorix.info.ScreenSupport;

import standin.backend.BookingRoutes;
import standin.backend.EventRoutes;

/** What the event tests share: the state after launch and sign-in, and clicks. */
public abstract class EventsTestSupport extends ScreenSupport {

    /** The events and holds as seeded, then the app started and Asha logged in at location 1: the app's context. */
    @Override
    protected Context signedIn() {
        BookingRoutes.INSTANCE.reset();
        EventRoutes.INSTANCE.reset();
        return super.signedIn();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }
}
