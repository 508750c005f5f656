/*
 * Drives AccommodationActivity with Robolectric from the hotel choice through the check-in and
 * check-out calendars and the occupancy list to the summary screen, using helpers from
 * AccommodationSupport. Assertions read both the views and what the backend route objects hold:
 * BookingRoutes.INSTANCE keeps holds keyed by token, AccommodationRoutes.INSTANCE a collection of
 * full nights, and BackendServer.INSTANCE the calls it received. Each test waits for a hotel to be
 * selected before tapping a calendar, and waits again after taps whose results arrive later.
 */
package com.elnorix.accommodation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.accommodation.module.AccommodationActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.jainteerthmathura.myprayer.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import ralberen.booking7.BookingObject;
import ralberen.prefs.SessionStore;
import standin.backend.AccommodationRoutes;
import standin.backend.BackendServer;
import standin.backend.BookingRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The accommodation screen from the Dashboard's cell (facility 11) against the stand-in. */
public class AccommodationBookingTest extends AccommodationSupport {

    @Test
    public void bookingFromCalendarToSummary() throws Exception {
        AccommodationActivity activity = open();
        // One hotel: chosen by itself, and the check-in calendar opens.
        waitUntil(() -> "Bhakta Niwas".equals(text(activity, R.id.txtSelectedHotel)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendarStartDate).getVisibility());
        // tapDay's last argument counts days from today, so check-in is 3 days ahead and a
        // check-out at day 5 gives two nights.
        tapDay(activity, R.id.calendarStartDate, 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendarEndDate).getVisibility());
        tapDay(activity, R.id.calendarEndDate, 5);
        // The rates for the two nights open as a list.
        waitUntil(() -> activity.findViewById(R.id.recyclerOccupancyTypes).getVisibility() == View.VISIBLE
                && ((RecyclerView) activity.findViewById(R.id.recyclerOccupancyTypes)).getAdapter().getItemCount() == 2);
        // Picking the first row selects the Double room, and the counts start at one room and one
        // guest.
        tapRow(activity, R.id.recyclerOccupancyTypes, 0);
        assertEquals("Double room", text(activity, R.id.txtSelectedOccupancy));
        assertEquals("1", text(activity, R.id.txtRoomCount));
        assertEquals("1", text(activity, R.id.txtGuestCount));
        // 2 rooms, 5 guests: one more than 2 per room, and at most 3 per room.
        activity.findViewById(R.id.btnRoomAdd).performClick();
        // Four taps on top of the starting guest give 5, which with 2 rooms stays within 3 per
        // room, so proceed is enabled.
        for (int i = 0; i < 4; i++) activity.findViewById(R.id.btnGuestsAdd).performClick();
        assertEquals("2", text(activity, R.id.txtRoomCount));
        assertEquals("5", text(activity, R.id.txtGuestCount));
        assertTrue(activity.findViewById(R.id.btnProceed).isEnabled());
        // 2 rooms x 2 nights x 1000 + 1 extra guest x 2 nights x 300 = 4600; -10% = 4140; +12% +5% = 4843.8
        activity.findViewById(R.id.btnProceed).performClick();
        // nextScreen returns the Intent the screen started, and the booking travels in it as the
        // BookingDetails parcelable.
        Intent next = nextScreen(activity);
        assertEquals("com.elnorix.accommodation.module.bookingSummary.SummaryActivity", next.getComponent().getClassName());
        BookingObject booking = next.getParcelableExtra("BookingDetails");
        assertEquals(Integer.valueOf(2), booking.getUnitCount());
        assertEquals(Integer.valueOf(5), booking.getGuestCount());
        // The total is compared with a 0.001 tolerance because 4843.8 comes out of double
        // arithmetic.
        assertEquals(4843.8, booking.getTotalAmount(), 0.001);
        assertEquals("Double room", booking.getFeeStructure().getName());
        // The stand-in holds 2 rooms under the token the screen keeps.
        assertEquals(1, BookingRoutes.INSTANCE.getHolds().size());
        // The hold counts rooms, not guests, so it is 2.
        assertEquals(2, BookingRoutes.INSTANCE.getHolds().values().iterator().next().getCount());
        // The single hold's key must equal LaunchConfig.accountName.
        assertEquals(BookingRoutes.INSTANCE.getHolds().keySet().iterator().next(), ralberen.contact.LaunchConfig.accountName);
    }

    /** The picked dates are shown and sent as picked, the year's last day included. */
    @Test
    public void lastDayOfTheYearIsShownAndSent() throws Exception {
        AccommodationActivity activity = open();
        waitUntil(() -> "Bhakta Niwas".equals(text(activity, R.id.txtSelectedHotel)));
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // This is the number of days left in the year: on 30 December of a 365-day year it is 365
        // - 364 = 1.
        int toLastDay = today.getActualMaximum(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        tapDay(activity, R.id.calendarStartDate, toLastDay);
        assertEquals(year + "-12-31", text(activity, R.id.txtStartDate));
        // One day past the last day rolls into 1 January, so the stay crosses the year.
        tapDay(activity, R.id.calendarEndDate, toLastDay + 1);
        assertEquals((year + 1) + "-01-01", text(activity, R.id.txtEndDate));
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerOccupancyTypes)).getAdapter().getItemCount() == 2);
        tapRow(activity, R.id.recyclerOccupancyTypes, 0);
        activity.findViewById(R.id.btnProceed).performClick();
        nextScreen(activity);
        // The hold's key carries the check-in as date and the check-out as start.
        BookingRoutes.SlotKey held = BookingRoutes.INSTANCE.getHolds().values().iterator().next().getKey();
        assertEquals(year + "-12-31", held.getDate());
        assertEquals((year + 1) + "-01-01", held.getStart());
    }

    /** The hotel's gallery button follows the media it holds: at Vrindavan Centre, Guest House East has a photo and Guest House West none. */
    @Test
    public void galleryButtonFollowsTheHotelsMedia() {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imgBtnChangeLocation).performClick();
        // The result of pickLocation becomes the dashboard that the later steps open from.
        dashboard = pickLocation(nextScreen(dashboard), "Vrindavan Centre");
        AccommodationActivity activity = open();
        // With two hotels none is chosen automatically, so the test taps the row that shows the
        // name.
        rowOf(waitForText(activity, "Guest House East")).performClick();
        waitUntil(() -> "Guest House East".equals(text(activity, R.id.txtSelectedHotel)) && activity.findViewById(R.id.lytViewBtns).getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.btnGallery).isEnabled());
        // Tapping the selected hotel's name brings the list back so another hotel can be chosen.
        activity.findViewById(R.id.txtSelectedHotel).performClick();
        rowOf(waitForText(activity, "Guest House West")).performClick();
        waitUntil(() -> "Guest House West".equals(text(activity, R.id.txtSelectedHotel)));
        assertFalse(activity.findViewById(R.id.btnGallery).isEnabled());
    }

    @Test
    public void dateWithNoRooms() throws Exception {
        AccommodationActivity activity = open();
        waitUntil(() -> "Bhakta Niwas".equals(text(activity, R.id.txtSelectedHotel)));
        tapDay(activity, R.id.calendarStartDate, 3);
        // This is a one-night stay: check-out is the day after check-in.
        tapDay(activity, R.id.calendarEndDate, 4);
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerOccupancyTypes)).getAdapter().getItemCount() == 2);
        // The check-in night the app asked about becomes full.
        String night = BackendServer.INSTANCE.getCalls().get(BackendServer.INSTANCE.getCalls().size() - 1).string("StartDateTime").substring(0, 10);
        AccommodationRoutes.INSTANCE.getFullNights().add(night);
        // Asking again (choosing the check-out again) shows the types sold out.
        tapDay(activity, R.id.calendarEndDate, 4);
        // The sold-out title must appear once the repeated query finds the night full.
        waitUntil(() -> shownText(activity, activity.getString(R.string.accommodation_sold_out_error_title)) != null);
        tapRow(activity, R.id.recyclerOccupancyTypes, 0);
        // Tapping a sold-out row leaves the occupancy prompt in place and proceed disabled.
        assertEquals(activity.getString(R.string.accomodation_select_occupancy), text(activity, R.id.txtSelectedOccupancy));
        assertFalse(activity.findViewById(R.id.btnProceed).isEnabled());
        // The error sheet is found by ErrorBSDialog, the tag that showError shows it under.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
    }

}
