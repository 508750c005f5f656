/*
 * Tests event booking reached from a seeded dashboard. join opens BookingActivity for a named
 * event, and details waits for EventDetailsFragment's view so the tests can drive its guest
 * counters and Proceed. A successful Proceed must start SummaryActivity with the booking parcel
 * and create a hold in BookingRoutes whose token and minutes are copied into LaunchConfig. The
 * other tests cover rotation with the contact sheet open, per-attendee seat counting across two
 * bookings, refusal when capacity shrinks, and an event shown as sold out.
 */
package com.elnorix.events;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elnorix.events.modules.bookingSummary.SummaryActivity;
import com.elnorix.events.modules.eventBooking.BookingActivity;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.jainteerthmathura.myprayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.stream.Collectors;

import ralberen.contact.LaunchConfig;
import ralberen.eventdetails.EventBookingDetails;
import ralberen.eventdetails.EventDetailsFragment;
import standin.backend.BookingRoutes;
import standin.backend.EventRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An event's details from the events list, the booking form and validate (the seats held under a token). */
public class EventBookingTest extends EventsTestSupport {

    /**
     * Polls until the fragEvents container holds an EventDetailsFragment with a created view, then
     * returns that view for the tests to read and click.
     */
    private static View details(BookingActivity activity) {
        waitUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragEvents);
            // instanceof is false for null, so this one condition covers both an empty container
            // and a fragment whose view is not yet created.
            return f instanceof EventDetailsFragment && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragEvents).getView();
    }

    @Test
    public void detailsThenValidateHoldsTheSeats() {
        BookingActivity activity = join(seededDashboard(), "Janmashtami Utsav");
        View v = details(activity);
        assertEquals("Janmashtami Utsav", text(v, R.id.txtEventTitle));
        assertEquals(View.VISIBLE, v.findViewById(R.id.lLayoutBooking).getVisibility());

        // Two adult guests.
        click(v, R.id.btnAdultsAdd);
        click(v, R.id.btnAdultsAdd);
        assertEquals("2", text(v, R.id.txtAdultsCount));
        assertTrue(v.findViewById(R.id.btnProceed).isEnabled());
        // The total is captured before Proceed so it can be compared with the total on the summary
        // screen.
        String total = text(v, R.id.txtTotal);
        click(v, R.id.btnProceed);

        Intent next = nextScreen(activity);
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        // The booking details travel as a parcelable under bookingDetails, and the event id is
        // expected to be 901.
        EventBookingDetails booking = next.getParcelableExtra("bookingDetails");
        assertEquals(901, booking.getEventId());
        assertEquals(2, booking.getNonMemberAdultsPurchased());
        // The stand-in holds two seats under the token the app now keeps, for the minutes it counts down.
        assertEquals(1, BookingRoutes.INSTANCE.getHolds().size());
        // With exactly one hold recorded, the first value of the map is that hold.
        BookingRoutes.Hold hold = BookingRoutes.INSTANCE.getHolds().values().iterator().next();
        assertEquals(2, hold.getCount());
        assertEquals(hold.getToken(), LaunchConfig.accountName);
        assertEquals(BookingRoutes.INSTANCE.getHoldMinutes(), LaunchConfig.timeout);
        // The summary shows the total the details showed (two adults at 100, 5% and 2% tax).
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, next).setup().get();
        // Two adults at 100 make 200; 5% adds 10 and 2% adds 4, giving 214.
        assertEquals("₹214.00", total);
        // The summary's total is looked up from its window's root view and must match the string
        // the details screen showed.
        assertEquals(total, text(summary.getWindow().getDecorView(), R.id.txtTotal));
    }

    @Test
    public void turningThePhoneKeepsTheDetailsAndClosesTheContactSheet() {
        BookingActivity activity = join(seededDashboard(), "Janmashtami Utsav");
        details(activity);
        // The gallery preview must be attached in frameLayout before the contact menu is used, so
        // the rotation happens with it present.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ralberen.gallery.GalleryPreviewFragment);
        shadowOf(activity).clickMenuItem(R.id.menuEventContact);
        // turnedClosing hands back the recreated activity; the details view is awaited again on it
        // because the old instance's views do not carry over.
        BookingActivity turned = turnedClosing(activity, ralberen.contact.ContactDialogFragment.class, 0);
        assertEquals("Janmashtami Utsav", text(details(turned), R.id.txtEventTitle));
    }

    @Test
    public void everyAttendeeTakesOneSeat() {
        Dashboard dashboard = seededDashboard();
        // 20 seats left: self, 4 adults, 4 children and 2 VIPs are held. Then 9 are left: 4 adults, 4 children
        // and a VIP fill them and are held; a second VIP is refused.
        for (int seatsLeft : new int[] {20, 9}) {
            BookingActivity activity = join(dashboard, "Janmashtami Utsav");
            View v = details(activity);
            // The remaining count is checked at the start of each round: 20 before the first
            // booking and 9 after it.
            assertEquals(seatsLeft + " seats left", text(v, R.id.txtEventRemainingCount));
            // Self is ticked only in the first round, so that round counts 1 + 4 + 4 + 2 = 11 and
            // the second counts 4 + 4 + 1 = 9.
            if (seatsLeft == 20) click(v, R.id.chkSelf);
            for (int i = 0; i < 4; i++) { click(v, R.id.btnAdultsAdd); click(v, R.id.btnChildrenAdd); }
            click(v, R.id.btnVipsAdd);
            click(v, R.id.btnVipsAdd);
            // In the second round 8 of the 9 seats are already taken by adults and children, so
            // the second VIP tap is refused and the count stays at 1.
            assertEquals(seatsLeft == 20 ? "2" : "1", text(v, R.id.txtVipCount));
            click(v, R.id.btnProceed);
            assertEquals(SummaryActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        }
        // Sorting removes any dependence on map order: 9 comes from the second booking and 11 from
        // the first.
        assertEquals(Arrays.asList(9, 11), BookingRoutes.INSTANCE.getHolds().values().stream().map(BookingRoutes.Hold::getCount).sorted().collect(Collectors.toList()));
    }

    @Test
    public void aSoldOutEventIsRefused() {
        BookingActivity activity = join(seededDashboard(), "Janmashtami Utsav");
        View v = details(activity);
        click(v, R.id.btnAdultsAdd);
        click(v, R.id.btnAdultsAdd);
        // Meanwhile the last seats went: one seat is left.
        EventRoutes.INSTANCE.getEvents().get(0).setCapacity(1);
        click(v, R.id.btnProceed);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragEvents);
        // The error sheet is hosted by the details fragment's child fragment manager, not by the
        // activity's.
        waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
        // A refused booking must leave no hold behind.
        assertTrue(BookingRoutes.INSTANCE.getHolds().isEmpty());
        assertTrue(activity.getSupportFragmentManager().getFragments().size() >= 1);
    }

    @Test
    public void anEventWithNoSeatsShowsSoldOut() {
        // The activity is opened directly by event id 903, which must show as sold out, rather
        // than through the events list.
        Context context = signedIn();
        BookingActivity activity = Robolectric.buildActivity(BookingActivity.class,
                BookingActivity.Companion.createIntent(context, 903, false)).setup().get();
        View v = details(activity);
        assertEquals(View.VISIBLE, v.findViewById(R.id.txtSoldOut).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.lLayoutBooking).getVisibility());
        // The counters and Proceed are inside the hidden booking section.
        assertFalse(v.findViewById(R.id.btnAdultsAdd).isShown());
        assertFalse(v.findViewById(R.id.btnProceed).isShown());
        // Only the presence of the sold-out note button is asserted, not whether it is visible.
        assertNotNull(v.findViewById(R.id.btnSoldOutNote));
    }
}
