/*
 * Robolectric tests that follow the event booking flow from the Dashboard's Join button through
 * the summary screen to a success screen or an error sheet. Each test starts from seededDashboard,
 * which resets the booking and event routes, and then summaryForOneAdult opens the details, adds
 * one adult and proceeds. addAdult fills the attendee sheet and waits until proceed is enabled.
 * After that, confirmed reads the one recorded order and checks the success texts against it. The
 * routes are shared objects, so each test depends on that reset to begin from the seeded state.
 */
package com.elnorix.events;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elnorix.events.modules.bookingSummary.SummaryActivity;
import com.elnorix.events.modules.eventBooking.BookingActivity;
import com.elnorix.ralberen.modules.dashboard.BookingSuccessActivity;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.jainteerthmathura.myprayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import ralberen.eventdetails.EventDetailsFragment;
import standin.backend.BookingRoutes;
import standin.backend.EventRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The event summary after validate: attendee details, book and pay through the gateway page, a free event confirmed; an expired hold. */
public class EventSummaryTest extends EventsTestSupport {

    /** One adult chosen on the details of the event that Join opens on the Dashboard's events preview (the seeded events and these), and validated: the summary screen as the details open it. */
    private SummaryActivity summaryForOneAdult(String event, EventRoutes.Event... added) {
        // seededDashboard resets the routes before it adds events, so each test sees the seeded
        // events plus only its own.
        BookingActivity details = join(seededDashboard(added), event);
        // The details fragment attaches asynchronously, and clicking before it has a view would
        // find no buttons.
        waitUntil(() -> {
            Fragment f = details.getSupportFragmentManager().findFragmentById(R.id.fragEvents);
            return f instanceof EventDetailsFragment && f.getView() != null;
        });
        View v = details.getSupportFragmentManager().findFragmentById(R.id.fragEvents).getView();
        // One tap on the adult add button selects one adult, which is what lets proceed validate.
        click(v, R.id.btnAdultsAdd);
        click(v, R.id.btnProceed);
        Intent next = nextScreen(details);
        // Fails here with a clear cause if validation opened some other screen.
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, next).setup().get();
        // Layout gives the attendee recycler child views, which shownWithId needs to search.
        layOut(summary);
        return summary;
    }

    /**
     * Depth-first search that returns the first VISIBLE view with the id, or null. A view that is
     * not VISIBLE ends the search down its branch, so a VISIBLE add text inside a GONE row is not
     * returned.
     */
    private static View shownWithId(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The adult's details typed into the add-attendee sheet the section's "add" opens. */
    private static void addAdult(SummaryActivity summary) {
        // Searching only the attendee recycler keeps a same id elsewhere on the screen from being
        // picked.
        View add = shownWithId(summary.findViewById(R.id.recEventAttendees), R.id.txtAddAttendees);
        assertNotNull(add);
        add.performClick();
        // Both checks are needed because the fragment is findable by tag before its view exists,
        // and typing needs the view.
        waitUntil(() -> summary.getSupportFragmentManager().findFragmentByTag("UserBottomSheetDialog") != null
                && summary.getSupportFragmentManager().findFragmentByTag("UserBottomSheetDialog").getView() != null);
        View sheet = summary.getSupportFragmentManager().findFragmentByTag("UserBottomSheetDialog").getView();
        type(sheet, R.id.eTxtFirstName, "Ravi");
        type(sheet, R.id.eTxtLastName, "Sharma");
        type(sheet, R.id.eTxtMobileNumber, "9811122233");
        click(sheet, R.id.btnAddUser);
        // Proceed is enabled once an attendee is listed, so this wait shows that the sheet's
        // details were accepted.
        waitUntil(() -> summary.findViewById(R.id.btnProceed).isEnabled());
    }

    /** The success screen the summary opens shows the title, the event and the booking the stand-in confirmed. */
    private static BookingSuccessActivity confirmed(SummaryActivity summary, String event) {
        BookingSuccessActivity success = successScreen(nextScreen(summary));
        // The reset in seededDashboard leaves this test's order as the only one. On an empty map,
        // next() would throw.
        BookingRoutes.Order order = BookingRoutes.INSTANCE.getOrders().values().iterator().next();
        // A free event is expected to reach the same paid status as a gateway payment.
        assertEquals("paid", order.getStatus());
        waitForText(success, success.getString(R.string.dashboard_booking_success));
        waitForText(success, success.getString(R.string.event_booking_successful, event));
        // The booking id text is built from the stored order number, which ties the screen to the
        // backend record.
        waitForText(success, success.getString(R.string.booking_id, order.getOrderNumber()));
        return success;
    }

    @Test
    public void turningThePhoneClosesTheAttendeeSheet() {
        SummaryActivity summary = summaryForOneAdult("Janmashtami Utsav");
        shownWithId(summary.findViewById(R.id.recEventAttendees), R.id.txtAddAttendees).performClick();
        // After the turn the sheet is gone and proceed is still disabled, so no attendee was added
        // across the rotation.
        assertFalse(turnedClosing(summary, ralberen.booking6.AddAttendeeSheet.class, 0).findViewById(R.id.btnProceed).isEnabled());
    }

    @Test
    public void bookedAndPaidOnTheGateway() throws Exception {
        SummaryActivity summary = summaryForOneAdult("Janmashtami Utsav");
        // With no attendee yet, proceed must be disabled.
        assertTrue(!summary.findViewById(R.id.btnProceed).isEnabled());
        addAdult(summary);
        // Clicking through the decor view finds the id anywhere in the window.
        click(summary.getWindow().getDecorView(), R.id.btnProceed);
        Intent pay = nextScreen(summary);
        // The gateway page gets the total to charge as the URL's amount parameter.
        assertTrue(pay.getStringExtra("paymentUrl").contains("amount=107.00"));
        payOnGateway(summary, pay);
        BookingSuccessActivity success = confirmed(summary, "Janmashtami Utsav");
        String transaction = BookingRoutes.INSTANCE.getOrders().values().iterator().next().getTransactionId();
        // The transaction id shown must be the one the backend stored on the paid order.
        waitForText(success, success.getString(R.string.trans_id, transaction));
    }

    @Test
    public void aPriceInPaiseAsksTheGatewayWhatThePayButtonReads() {
        // Adult 45.50 with taxes 5 % and 2 %: 45.50 + 2.275 + 0.91 = 48.685.
        EventRoutes.Event diwali = new EventRoutes.Event(906L, "Diwali Deepotsav", "Mathura Temple", 1, true, "दीपोत्सव", "मथुरा मंदिर में दीपोत्सव",
                20, 45.5, 50.0, 250.0, 80.0, 4, 4, 2, 0, Collections.emptyMap(), 5.0, 2.0);
        // Passing the event appends it to the seeded events, so it appears on the Dashboard
        // preview.
        SummaryActivity summary = summaryForOneAdult("Diwali Deepotsav", diwali);
        // The button text and the gateway amount are both expected as 48.68, so the shown total
        // and the charged total must agree.
        waitForText(summary, summary.getString(R.string.event_payment_proceed_to_pay, "\u20b948.68"));
        addAdult(summary);
        click(summary.getWindow().getDecorView(), R.id.btnProceed);
        String url = nextScreen(summary).getStringExtra("paymentUrl");
        assertTrue(url, url.contains("amount=48.68"));
    }

    @Test
    public void aFreeEventIsConfirmedWithoutPaying() {
        SummaryActivity summary = summaryForOneAdult("Bhagavad Gita Path");
        addAdult(summary);
        click(summary.getWindow().getDecorView(), R.id.btnProceed);
        // No gateway is involved, so the success screen hides the transaction id row.
        assertEquals(View.GONE, confirmed(summary, "Bhagavad Gita Path").findViewById(R.id.txtTxnId).getVisibility());
    }

    @Test
    public void anExpiredHoldIsRefused() {
        SummaryActivity summary = summaryForOneAdult("Janmashtami Utsav");
        addAdult(summary);
        // The hold ran out while the details were typed.
        for (BookingRoutes.Hold hold : BookingRoutes.INSTANCE.getHolds().values()) hold.setExpiresAt(0L);
        click(summary.getWindow().getDecorView(), R.id.btnProceed);
        // The refusal appears as the error sheet rather than as a new screen.
        waitUntil(() -> summary.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
        // No order may be created from an expired hold.
        assertTrue(BookingRoutes.INSTANCE.getOrders().isEmpty());
    }
}
