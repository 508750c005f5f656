package com.elnorix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.activity.modules.bookingSummary.BookingSummaryActivity;
import com.elnorix.activity.modules.nonGolf.NonGolfActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.elnorix.payment.module.PaymentActivity;
import com.jainteerthmathura.myprayer.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;

import ralberen.contact.LaunchConfig;
import standin.backend.BookingRoutes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Non-golf activity booking from the dashboard's pass cell to the summary, the payment
 * gateway page and the success screen: paid, failed, a hold that expires, a member's
 * dependant, and today's slots that have begun left out, or refused at Proceed.
 */
public class ActivityBookingTest extends ScreenSupport {

    @Before
    public void resetBookings() throws Exception {
        BookingRoutes.INSTANCE.reset();
        LaunchConfig.accountName = null;
    }

    /** The E-Prayer pass as this user opens it from the Dashboard's cell (the program started), showing the slots of the day [daysAhead] days ahead. */
    private static NonGolfActivity ePrayerDay(String mobile, int daysAhead) throws Exception {
        return showDay(ePrayer(mobile), daysAhead);
    }

    /** The E-Prayer pass as this user opens it from the Dashboard's cell: the booking limits open the calendar. */
    private static NonGolfActivity ePrayer(String mobile) {
        Dashboard dashboard = dashboard(mobile);
        NonGolfActivity activity = Robolectric.buildActivity(NonGolfActivity.class,
                openCell(dashboard, dashboard.getString(R.string.dashboard_facility_eprayer))).setup().get();
        waitUntil(() -> activity.findViewById(R.id.calendarDate).getVisibility() == android.view.View.VISIBLE);
        return activity;
    }

    /** The slots of the day [daysAhead] days ahead, as a tap on the calendar shows them. */
    private static NonGolfActivity showDay(NonGolfActivity activity, int daysAhead) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        tapDay(activity.findViewById(R.id.calendarDate), CalendarDay.from(day));
        RecyclerView slots = activity.findViewById(R.id.recyclerTimeSlot);
        waitUntil(() -> { layOut(activity); return slots.getChildCount() > 0; });
        return activity;
    }

    /** The day's first slot offered taken: its one hall is chosen by itself, and the participants section shows with the self box on. */
    private static NonGolfActivity firstSlot(NonGolfActivity activity) {
        ((RecyclerView) activity.findViewById(R.id.recyclerTimeSlot)).getChildAt(0).performClick();
        // (the box is on already while the halls load; a tap then goes to no hall)
        CheckBox self = activity.findViewById(R.id.chkSelf);
        waitUntil(() -> activity.findViewById(R.id.lytParticipantType).getVisibility() == android.view.View.VISIBLE && self.isEnabled());
        return activity;
    }

    /** Proceeds from the pass screen: the summary's intent, with the places held. */
    private static Intent proceed(NonGolfActivity activity) {
        waitUntil(() -> activity.findViewById(R.id.btnProceed).isEnabled());
        activity.findViewById(R.id.btnProceed).performClick();
        Intent summary = nextScreen(activity);
        assertEquals(BookingSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(1, BookingRoutes.INSTANCE.getHolds().size());
        return summary;
    }

    /** Asha opens the E-Prayer pass, picks tomorrow, the first slot and self, validates: the summary's intent. */
    private Intent chooseAndValidate() throws Exception {
        NonGolfActivity activity = firstSlot(ePrayerDay("9876543210", 1));
        activity.findViewById(R.id.chkSelf).performClick();
        return proceed(activity);
    }

    /** A tap on a day of the calendar (what its day view does). */
    private static void tapDay(MaterialCalendarView calendar, CalendarDay day) throws Exception {
        Method clicked = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        clicked.setAccessible(true);
        calendar.setSelectedDate(day);
        clicked.invoke(calendar, day, true);
    }

    /** Opens the summary and pays: the payment screen's intent (started for result). */
    private BookingSummaryActivity openSummary(Intent summaryIntent) {
        BookingSummaryActivity summary = Robolectric.buildActivity(BookingSummaryActivity.class, summaryIntent).setup().get();
        waitForText(summary, "E-Prayer : E-Prayer hall");
        return summary;
    }

    private Intent pay(BookingSummaryActivity summary) {
        summary.findViewById(R.id.btnConfirmBooking).performClick();
        Intent payment = nextScreen(summary);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        return payment;
    }

    /** Paid: the success screen shows the booking and releases the booking's hold token at the stand-in. */
    @Test
    public void ePrayerPassBookedAndPaid() throws Exception {
        Intent summaryIntent = chooseAndValidate();
        String token = LaunchConfig.accountName;
        BookingSummaryActivity summary = openSummary(summaryIntent);
        // self plus the slot's fee: 100 + 5 % + 2 %
        assertEquals("107.00", ((TextView) summary.findViewById(R.id.txtTotal)).getText().toString());
        Intent paymentIntent = pay(summary);
        assertTrue(gatewayPage(paymentIntent.getStringExtra("paymentUrl")).contains("Amount: 107.00"));
        backOnGateway(paymentIntent, "Continue paying", "Cancel payment");
        assertTrue(payOnGateway(summary, paymentIntent).getBooleanExtra("isSuccess", false));
        paidBookingShown(summary);
        waitUntil(() -> BookingRoutes.INSTANCE.getInvalidated().contains(token));
    }

    /**
     * Ravi, a member, adds his dependant, an adult guest and member M2002 from the sheets: they are sent, paid
     * for and booked; the summary asks for the one guest's name, and the order counts one non-member adult.
     */
    @Test
    public void aMemberBooksHisDependantAGuestAndAMember() throws Exception {
        NonGolfActivity activity = firstSlot(ePrayerDay("9123456780", 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnAddDependants).getVisibility());
        activity.findViewById(R.id.btnAddDependants).performClick();
        View sheet = waitForSheet(activity, "Meera").getView();
        rowOf(findText(sheet, "Meera")).performClick();
        sheet.findViewById(R.id.btnAddDependants).performClick();
        activity.findViewById(R.id.btnAddGuests).performClick();
        View guests = waitForSheet(activity, "Adult guest").getView();
        rowOf(findText(guests, "Adult guest")).findViewById(R.id.btnAdd).performClick();
        guests.findViewById(R.id.btnAddUser).performClick();
        activity.findViewById(R.id.btnAddMembers).performClick();
        View members = waitForSheet(activity, activity.getString(R.string.add_member)).getView();
        type(members, R.id.eTxtMembershipNo, "M2002");
        members.findViewById(R.id.btnAdd).performClick();
        waitForText(activity, "M2002");
        BookingSummaryActivity summary = openSummary(proceed(activity));
        summary.findViewById(R.id.txtAddGuest).performClick();
        View guest = waitForSheet(summary, "Guest 1 of 1").getView();
        type(guest, R.id.eTxtFirstName, "Kiran");
        type(guest, R.id.eTxtLastName, "Rao");
        type(guest, R.id.eTxtMobileNumber, "9811122233");
        guest.findViewById(R.id.btnAddUser).performClick();
        payOnGateway(summary, pay(summary));
        BookingRoutes.Order order = paidBookingShown(summary);
        assertEquals(3, order.getCount());
        assertEquals(1, order.getBody().get("NonMemberAdultsPurchased").getAsInt());
        assertEquals(101, order.getBody().getAsJsonArray("DependentList").get(0).getAsJsonObject().get("ID").getAsInt());
    }

    @Test
    public void turningThePhoneClosesTheSummarysGuestSheet() throws Exception {
        NonGolfActivity activity = firstSlot(ePrayerDay("9123456780", 1));
        activity.findViewById(R.id.btnAddGuests).performClick();
        View guests = waitForSheet(activity, "Adult guest").getView();
        rowOf(findText(guests, "Adult guest")).findViewById(R.id.btnAdd).performClick();
        guests.findViewById(R.id.btnAddUser).performClick();
        BookingSummaryActivity summary = openSummary(proceed(activity));
        summary.findViewById(R.id.txtAddGuest).performClick();
        turnedClosing(summary, ralberen.bookingsummary.AddGuestSheet.class, 0);
    }

    /**
     * Today's slots that have begun are not offered: the phone's zone is set so that it is 09:59:52 now, whatever the hour.
     * The 10:00 slot, taken then, has begun when Proceed is tapped: the app's sheet for a past time, and nothing is held.
     */
    @Test
    public void aStartedSlotOfTodayIsNotOffered() throws Exception {
        NonGolfActivity activity = ePrayer("9876543210");
        localTimeIs(9, 59, 52);
        showDay(activity, 0);
        waitForText(activity, "10:00 - 11:00");
        assertNull(shownText(activity, "09:00 - 10:00"));
        firstSlot(activity).findViewById(R.id.chkSelf).performClick();
        waitUntil(() -> Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 10);
        waitUntil(() -> activity.findViewById(R.id.btnProceed).isEnabled());
        activity.findViewById(R.id.btnProceed).performClick();
        waitForSheet(activity, activity.getString(R.string.activity_booking_time_exceeded));
        assertTrue(BookingRoutes.INSTANCE.getHolds().isEmpty());
    }

    @Test
    public void declinedPaymentShowsTheFailure() throws Exception {
        BookingSummaryActivity summary = openSummary(chooseAndValidate());
        BookingRoutes.INSTANCE.setPaymentSucceeds(false);
        Intent paymentIntent = pay(summary);
        assertEquals(false, payOnGateway(summary, paymentIntent).getBooleanExtra("isSuccess", true));
        waitForSheet(summary, summary.getString(R.string.payment_failed));
        waitForSheet(summary, "Payment declined");
        assertEquals(null, shadowOf(summary).peekNextStartedActivity());
    }

    @Test
    public void expiredHoldIsReleased() throws Exception {
        Intent summaryIntent = chooseAndValidate();
        String token = LaunchConfig.accountName;
        assertNotNull(token);
        BookingSummaryActivity summary = openSummary(summaryIntent);
        // the hold's minutes run out: the time-out sheet; its cancel releases the hold and closes
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(LaunchConfig.timeout).plusSeconds(1));
        Fragment timeOut = waitForSheet(summary, summary.getString(R.string.confirmation_dialog_time_out_title));
        timeOut.getView().findViewById(R.id.btnNo).performClick();
        waitUntil(() -> BookingRoutes.INSTANCE.getInvalidated().contains(token));
        waitUntil(summary::isFinishing);
        assertTrue(BookingRoutes.INSTANCE.getHolds().isEmpty());
    }
}
