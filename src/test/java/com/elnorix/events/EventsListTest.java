/*
 * Robolectric tests of the events list screen: the upcoming and past tabs, the date-range filter
 * sheet, rotation with the sheet open, and opening a row. shown reads event ids straight from the
 * list adapter. waitForList polls until those ids equal the expected ones in order, so the checks
 * rest on content, not timing. Each test starts from signedIn, which resets the event and booking
 * routes, so the seeded ids 901 to 904 are the ones listed. daysAhead builds calendar days
 * relative to the device clock, like the seeded event dates the comments describe.
 */
package com.elnorix.events;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.events.modules.eventBooking.BookingActivity;
import com.elnorix.events.modules.list.EventsListActivity;
import com.google.android.material.tabs.TabLayout;
import com.jainteerthmathura.myprayer.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ralberen.event.Event;
import ralberen.eventfilter.EventFilterSheet;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The events list from the dashboard's drawer, its tabs and its date filter, against the stand-in. */
public class EventsListTest extends EventsTestSupport {

    /**
     * Returns an empty list while the adapter is absent or of another type, so waitForList keeps
     * polling instead of failing.
     */
    private static List<Long> shown(EventsListActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recyclerEvents);
        List<Long> ids = new ArrayList<>();
        if (recycler.getAdapter() instanceof EventsListActivity.EventsAdapter) {
            for (Event e : ((EventsListActivity.EventsAdapter) recycler.getAdapter()).getEvents()) ids.add(e.getId());
        }
        return ids;
    }

    private static void waitForList(EventsListActivity activity, Long... ids) {
        // List.equals also compares order, so 902, 901, 903 checks the soonest-first sort and not
        // just membership.
        List<Long> expected = Arrays.asList(ids);
        waitUntil(() -> expected.equals(shown(activity)));
    }

    /**
     * Calendar.add rolls over month and year ends. For example, 5 days after 29 December gives 3
     * January.
     */
    private static CalendarDay daysAhead(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return CalendarDay.from(c);
    }

    @Test
    public void upcomingPastAndDateFilter() {
        Context context = signedIn();
        EventsListActivity activity = Robolectric.buildActivity(EventsListActivity.class,
                EventsListActivity.Companion.createIntent(context)).setup().get();

        // Upcoming (from today): soonest first.
        waitForList(activity, 902L, 901L, 903L);
        // The recorded call with this path shows the list was fetched from the backend.
        assertTrue(BackendServer.INSTANCE.getCalls().stream().anyMatch(c -> c.getPath().equals("api/gtevntlstfrdvc")));

        // Past tab: the event held ten days ago.
        ((TabLayout) activity.findViewById(R.id.tabsBottom)).getTabAt(1).select();
        // Tab 1 is the past tab, and it must show only the event held ten days ago.
        waitForList(activity, 904L);

        // Back to upcoming, then the filter sheet: from 5 to 20 days ahead leaves only the event 9 days ahead.
        ((TabLayout) activity.findViewById(R.id.tabsBottom)).getTabAt(0).select();
        // Going back to tab 0 must bring back all three upcoming events, not keep the past list.
        waitForList(activity, 902L, 901L, 903L);
        shadowOf(activity).clickMenuItem(R.id.eventDateFilter);
        // The wait also covers the view, because the calendars are read from it.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DateFilterBottomSheetDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("DateFilterBottomSheetDialog").getView() != null);
        EventFilterSheet sheet = (EventFilterSheet) activity.getSupportFragmentManager().findFragmentByTag("DateFilterBottomSheetDialog");
        MaterialCalendarView from = sheet.getView().findViewById(R.id.calendarStartDate);
        MaterialCalendarView to = sheet.getView().findViewById(R.id.calendarToDate);
        // A tap on a day reaches the sheet through the calendar's date listener.
        new EventFilterSheet.CalendarDateListener(0, sheet.getViewModel()).onDateSelected(from, daysAhead(5), true);
        // Running the main looper lets the view model's update reach the sheet before the next
        // date is set.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        new EventFilterSheet.CalendarDateListener(1, sheet.getViewModel()).onDateSelected(to, daysAhead(20), true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The apply button is enabled only once both dates are set.
        assertTrue(sheet.getView().findViewById(R.id.btnDateFilter).isEnabled());
        click(sheet.getView(), R.id.btnDateFilter);
        // Of the upcoming events, only 901, nine days ahead, falls between 5 and 20 days.
        waitForList(activity, 901L);
    }

    @Test
    public void turningThePhoneClosesTheFilterSheet() {
        EventsListActivity activity = Robolectric.buildActivity(EventsListActivity.class,
                EventsListActivity.Companion.createIntent(signedIn())).setup().get();
        waitForList(activity, 902L, 901L, 903L);
        shadowOf(activity).clickMenuItem(R.id.eventDateFilter);
        // After the turn the filter sheet is closed and the list still holds all three upcoming
        // events, so no filter was applied.
        waitForList(turnedClosing(activity, EventFilterSheet.class, 0), 902L, 901L, 903L);
    }

    @Test
    public void aRowOpensTheEventDetails() {
        Context context = signedIn();
        EventsListActivity activity = Robolectric.buildActivity(EventsListActivity.class,
                EventsListActivity.Companion.createIntent(context)).setup().get();
        waitForList(activity, 902L, 901L, 903L);
        RecyclerView recycler = activity.findViewById(R.id.recyclerEvents);
        // Measure and layout give the recycler children to read and tap. Without them,
        // getChildCount stays 0.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 3000);
        waitUntil(() -> recycler.getChildCount() > 0);
        // The row's name is the event's title.
        assertEquals("Bhagavad Gita Path", text(recycler.getChildAt(0), R.id.txtBookingFor));
        recycler.getChildAt(0).performClick();
        Intent next = nextScreen(activity);
        assertEquals(BookingActivity.class.getName(), next.getComponent().getClassName());
        // 902 is the first upcoming row. getIntExtra would give 0 if the id were missing.
        assertEquals(902, next.getIntExtra("eventId", 0));
    }
}
