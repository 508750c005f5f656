/*
 * Shared setup for the accommodation tests. Before and after each test, both the booking and
 * accommodation routes are reset so no holds or orders carry over, and before each test a user
 * signed in by mobile number reaches the Dashboard. open() builds AccommodationActivity from the
 * intent the Dashboard's accommodation cell produces. tapDay pages a MaterialCalendarView to a day
 * counted from today and clicks that day's cell, found by a reflective search of the view tree.
 * tapRow clicks a laid-out RecyclerView row.
 */
package com.elnorix.accommodation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.accommodation.module.AccommodationActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.jainteerthmathura.myprayer.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.Calendar;

import ralberen.booking7.BookingObject;
import standin.backend.AccommodationRoutes;
import standin.backend.BackendServer;
import standin.backend.BookingRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the accommodation tests share: a user on the Dashboard at location 1, the screen from its cell, and tapping it. */
public abstract class AccommodationSupport extends ScreenSupport {
    protected Dashboard dashboard;

    @Before
    public void signIn() {
        BookingRoutes.INSTANCE.reset();
        AccommodationRoutes.INSTANCE.reset();
        dashboard = dashboard("9876543210");
    }

    /** Holds and orders live in the shared stand-in: leave none behind for the next test class. */
    @After
    public void clearStandIn() {
        BookingRoutes.INSTANCE.reset();
        AccommodationRoutes.INSTANCE.reset();
    }

    protected AccommodationActivity open() {
        Intent intent = openCell(dashboard, dashboard.getString(R.string.dashboard_facilities_accommodation));
        return Robolectric.buildActivity(AccommodationActivity.class, intent).setup().get();
    }

    /** Taps the shown day of the calendar that is [daysAhead] days after today's cell. */
    protected static void tapDay(Activity activity, int calendarId, int daysAhead) throws Exception {
        MaterialCalendarView calendar = activity.findViewById(calendarId);
        CalendarDay today = CalendarDay.today();
        Calendar c = today.getCalendar();
        // Calendar.add rolls over month and year ends, so three days after 30 January lands on 2
        // February.
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        CalendarDay day = CalendarDay.from(c);
        // Paging to the day's month puts its cell in the view tree, and layOut then measures and
        // attaches it before the search.
        calendar.setCurrentDate(day);
        layOut(activity);
        View cell = findDay(calendar, day);
        assertNotNull("day cell " + day, cell);
        cell.performClick();
    }

    /**
     * Depth-first search that returns the first visible DayView, in child order, whose date (read
     * through its private getDate method) equals the day and which is enabled. Disabled cells are
     * passed over, so the assertion in tapDay fails and names the day.
     */
    private static View findDay(View view, CalendarDay day) throws Exception {
        if (view.getClass().getSimpleName().equals("DayView") && view.getVisibility() == View.VISIBLE) {
            Method getDate = view.getClass().getDeclaredMethod("getDate");
            getDate.setAccessible(true);
            if (day.equals(getDate.invoke(view)) && view.isEnabled()) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * position is a child index among the laid-out rows, not an adapter position, so only rows
     * currently shown can be tapped.
     */
    protected static void tapRow(Activity activity, int recyclerId, int position) {
        layOut(activity);
        RecyclerView list = activity.findViewById(recyclerId);
        list.getChildAt(position).performClick();
    }
}
