package com.elnorix.events;

import android.content.Context;
import android.view.View;

import com.elnorix.events.modules.eventBooking.BookingActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.jainteerthmathura.myprayer.R;

import org.robolectric.Robolectric;

import java.util.Arrays;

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

    /** The events and holds as seeded (and these events added), then the app started and Asha logged in at location 1: her Dashboard. */
    protected static Dashboard seededDashboard(EventRoutes.Event... added) {
        BookingRoutes.INSTANCE.reset();
        EventRoutes.INSTANCE.reset();
        EventRoutes.INSTANCE.getEvents().addAll(Arrays.asList(added));
        return dashboard("9876543210");
    }

    /** Join on this event's row of the Dashboard's events preview: the event's booking screen it opens. */
    protected static BookingActivity join(Dashboard dashboard, String event) {
        rowOf(waitForText(dashboard, event)).findViewById(R.id.btnJoinEvent).performClick();
        return Robolectric.buildActivity(BookingActivity.class, nextScreen(dashboard)).setup().get();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }
}
