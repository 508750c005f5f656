/*
 * Drives the consultation screen, opened from the dashboard's consultation cell, through its
 * calendar and time picker, and checks what it sends and shows. Each test signs in a fresh
 * dashboard and builds the screen with Robolectric. tapDay reaches the calendar's private click
 * handler by reflection, so the screen reacts as it would to a real tap. A sent request is checked
 * in two places: the success screen's intent extras, and the enquiry that ContactRoutes records,
 * which is found at the list size read just before the send. The time-picker test pins the local
 * clock so that "now" is known.
 */
package com.elnorix.cc;

import android.content.Intent;
import android.widget.TextView;

import com.calbetra.timepicker.TimePickerExtended;
import com.elnorix.ralberen.modules.facilityConsultation.ConsultationBookingActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.jainteerthmathura.myprayer.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.Calendar;

import standin.backend.ContactRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultationBookingTest extends ScreenSupport {

    /**
     * Signs in with the given number and follows the dashboard cell labelled with the consultation
     * string, so the screen gets the same intent the dashboard builds.
     */
    private ConsultationBookingActivity open() {
        Dashboard dashboard = dashboard("9876543210");
        Intent intent = openCell(dashboard, dashboard.getString(R.string.dashboard_facilities_consultation));
        ConsultationBookingActivity activity = Robolectric.buildActivity(ConsultationBookingActivity.class, intent).setup().get();
        // The condition is already true, so this call does only whatever waitUntil does before its
        // first check.
        waitUntil(() -> true);
        return activity;
    }

    /** A tap on a day of the calendar (what its day view does). */
    private static void tapDay(MaterialCalendarView calendar, CalendarDay day) {
        try {
            // onDateClicked(CalendarDay, boolean) is private to MaterialCalendarView, so it is
            // looked up by exact signature and opened with setAccessible.
            Method clicked = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
            clicked.setAccessible(true);
            // The date is selected before the handler is invoked, so the handler sees the same day
            // already selected, as it would after a real tap.
            calendar.setSelectedDate(day);
            clicked.invoke(calendar, day, true);
        } catch (ReflectiveOperationException e) {
            // A failed lookup or invoke becomes an AssertionError, which fails the test without a
            // throws clause on every caller.
            throw new AssertionError(e);
        }
    }

    /** Picks a day on the calendar as a tap would, then sets the picker's time. */
    private static void pickDateAndTime(ConsultationBookingActivity activity, Calendar day) {
        MaterialCalendarView calendar = activity.findViewById(R.id.calendarDate);
        tapDay(calendar, CalendarDay.from(day));
        waitUntil(() -> activity.findViewById(R.id.btnSetTime).isShown() || true);
        activity.findViewById(R.id.btnSetTime).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void consultationSentAndShownOnSuccess() {
        ConsultationBookingActivity activity = open();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((TextView) activity.findViewById(R.id.eTxtTitle)).setText("Family puja");
        ((TextView) activity.findViewById(R.id.eTxtDesc)).setText("Four people, morning preferred");
        pickDateAndTime(activity, tomorrow);
        assertTrue(activity.findViewById(R.id.btnProceed).isEnabled());
        int before = ContactRoutes.INSTANCE.getEnquiries().size();
        activity.findViewById(R.id.btnProceed).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elnorix.ralberen.modules.dashboard.BookingSuccessActivity", next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.consultation_request_sent_title), next.getStringExtra("title"));
        assertEquals(activity.getString(R.string.consultation_request_sent_desc), next.getStringExtra("message"));
        ContactRoutes.Enquiry sent = ContactRoutes.INSTANCE.getEnquiries().get(before);
        assertEquals("Family puja", sent.getTitle());
        assertEquals("Four people, morning preferred", sent.getDescription());
        // %tF formats the Calendar as yyyy-MM-dd, so the recorded date must be tomorrow's ISO date
        // with no time part.
        assertEquals(String.format("%tF", tomorrow), sent.getDate());
    }

    @Test
    public void emptyTitleKeepsSendDisabled() {
        ConsultationBookingActivity activity = open();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((TextView) activity.findViewById(R.id.eTxtDesc)).setText("No title given");
        pickDateAndTime(activity, tomorrow);
        assertFalse(activity.findViewById(R.id.btnProceed).isEnabled());
    }

    @Test
    public void timePickerStartsFromNowOnToday() {
        // Fixes the local time at 09:30, so the lower bound below is 9 × 60 + 30 = 570 minutes.
        localTimeIs(9, 30);
        ConsultationBookingActivity activity = open();
        Calendar now = Calendar.getInstance();
        MaterialCalendarView calendar = activity.findViewById(R.id.calendarDate);
        tapDay(calendar, CalendarDay.from(now));
        waitUntil(() -> true);
        TimePickerExtended picker = activity.findViewById(R.id.pickerTime);
        // Converts the picker's selection to minutes since midnight so it can be compared with the
        // current time in one number.
        int minutes = picker.getSelectedHour() * 60 + picker.getSelectedMinute();
        assertTrue("first time offered is not before now", minutes >= now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
        // another day has no minimum: midnight is offered first
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tapDay(calendar, CalendarDay.from(tomorrow));
        waitUntil(() -> true);
        // After tomorrow is tapped, the picker must drop today's lower bound and select 00:00.
        assertEquals(0, picker.getSelectedHour());
        assertEquals(0, picker.getSelectedMinute());
    }
}
