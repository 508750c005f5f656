/*
 * Drives the accommodation booking summary under Robolectric. summary() walks the selection screen
 * (hotel name shown, a stay from three to five days ahead, the first occupancy row, Proceed) and
 * builds SummaryActivity from the intent that screen starts. Each test begins from that summary,
 * and guest details go in through the bottom sheet tagged AddUserBottomSheet, which sheetView
 * locates. Pay stays disabled until the guest place is filled and turns off again when that guest
 * is removed. The payment test checks the amount in the gateway URL and the order BookingRoutes
 * records, then pays and expects the order paid with no holds left.
 */
package com.elnorix.accommodation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.accommodation.module.AccommodationActivity;
import com.elnorix.accommodation.module.bookingSummary.SummaryActivity;
import com.elnorix.payment.module.PaymentActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.jainteerthmathura.myprayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.backend.BookingRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The summary the selection screen opens, its guests, and paying through PaymentActivity and the gateway stand-in. */
public class AccommodationSummaryTest extends AccommodationSupport {

    /** Chooses the Double room for two nights with 1 room and 1 guest, and opens the summary it starts. */
    private SummaryActivity summary() throws Exception {
        AccommodationActivity activity = open();
        // Waits for the hotel name so the screen's data has arrived before the calendars are used.
        waitUntil(() -> "Bhakta Niwas".equals(text(activity, R.id.txtSelectedHotel)));
        // Starting three days ahead and ending five days ahead gives the two nights the payment
        // test prices: 5 - 3 = 2.
        tapDay(activity, R.id.calendarStartDate, 3);
        tapDay(activity, R.id.calendarEndDate, 5);
        // Row 0 is tapped only once the occupancy list holds both types, because tapRow reads
        // laid-out children and an earlier tap could find no row.
        waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recyclerOccupancyTypes)).getAdapter().getItemCount() == 2);
        tapRow(activity, R.id.recyclerOccupancyTypes, 0);
        activity.findViewById(R.id.btnProceed).performClick();
        // nextScreen yields the intent the selection screen started, and building SummaryActivity
        // from it carries the chosen stay over.
        Intent next = nextScreen(activity);
        return Robolectric.buildActivity(SummaryActivity.class, next).setup().get();
    }

    /**
     * Waits for both the fragment and its view, since a fragment can be found in the manager
     * before its view exists, and getView would then return null.
     */
    private static View sheetView(SummaryActivity activity) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AddUserBottomSheet") != null
                && activity.getSupportFragmentManager().findFragmentByTag("AddUserBottomSheet").getView() != null);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("AddUserBottomSheet");
        return sheet.getView();
    }

    @Test
    public void turningThePhoneClosesTheGuestSheet() throws Exception {
        SummaryActivity activity = summary();
        activity.findViewById(R.id.txtAddGuest).performClick();
        // No guest was added, so Proceed on the screen handed back after turning must still be
        // disabled.
        assertFalse(turnedClosing(activity, ralberen.accommodation2.AddGuestBottomSheet.class, 0).findViewById(R.id.btnProceed).isEnabled());
    }

    @Test
    public void guestsAreRequiredBeforePaying() throws Exception {
        SummaryActivity activity = summary();
        // Proceed starts disabled because the one guest place is empty.
        assertFalse(activity.findViewById(R.id.btnProceed).isEnabled());
        activity.findViewById(R.id.txtAddGuest).performClick();
        View sheet = sheetView(activity);
        // A non-member guest with no name or mobile is refused, with an error on each field.
        sheet.findViewById(R.id.radNonMembers).performClick();
        sheet.findViewById(R.id.btnAddUser).performClick();
        assertEquals(activity.getString(R.string.enter_first_name), ((TextInputLayout) sheet.findViewById(R.id.tilFirstName)).getError());
        assertEquals(activity.getString(R.string.enter_mobile_number), ((TextInputLayout) sheet.findViewById(R.id.tilMobile)).getError());
        // Names without a full mobile number are still refused.
        ((EditText) sheet.findViewById(R.id.eTxtFirstName)).setText("Ravi");
        ((EditText) sheet.findViewById(R.id.eTxtLastName)).setText("Kumar");
        ((EditText) sheet.findViewById(R.id.eTxtMobileNumber)).setText("987");
        sheet.findViewById(R.id.btnAddUser).performClick();
        assertEquals(activity.getString(R.string.validation_mobile_number_length), ((TextInputLayout) sheet.findViewById(R.id.tilMobile)).getError());
        // With names given, only the mobile error remains, and the earlier first-name error is
        // cleared rather than left over.
        assertNull(((TextInputLayout) sheet.findViewById(R.id.tilFirstName)).getError());
        waitUntil(() -> true);
        // The sheet stays open after a refused add, so the same sheet view is refilled below.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("AddUserBottomSheet"));
        assertFalse(activity.findViewById(R.id.btnProceed).isEnabled());
        // A full guest fills the one place: the sheet closes and paying is possible.
        ((EditText) sheet.findViewById(R.id.eTxtFirstName)).setText("Ravi");
        ((EditText) sheet.findViewById(R.id.eTxtLastName)).setText("Kumar");
        ((EditText) sheet.findViewById(R.id.eTxtMobileNumber)).setText("9876500002");
        sheet.findViewById(R.id.btnAddUser).performClick();
        assertTrue(activity.findViewById(R.id.btnProceed).isEnabled());
        // With the place full, the Add guest link is hidden, not just disabled.
        assertEquals(View.GONE, activity.findViewById(R.id.txtAddGuest).getVisibility());
        // Removing the guest (Yes on the sheet) empties the place again: Pay off, "Add guests" back.
        layOut(activity);
        ((RecyclerView) activity.findViewById(R.id.recGuestsList)).getChildAt(0).findViewById(R.id.btnRemoveGuest).performClick();
        // Removing a guest asks for confirmation in the dialog tagged ErrorBSDialog, and its Yes
        // button is found by its label text.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog").getView() != null);
        findText(activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog").getView(),
                activity.getString(R.string.confirmation_dialog_yes)).performClick();
        assertFalse(activity.findViewById(R.id.btnProceed).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtAddGuest).getVisibility());
    }

    @Test
    public void bookingPaidFromSummary() throws Exception {
        SummaryActivity activity = summary();
        // The signed-in member takes the one guest place.
        activity.findViewById(R.id.txtAddGuest).performClick();
        View sheet = sheetView(activity);
        // The sheet comes prefilled with the signed-in member's first name, so Add needs no typing
        // here.
        assertEquals("Asha", ((EditText) sheet.findViewById(R.id.eTxtFirstName)).getText().toString());
        sheet.findViewById(R.id.btnAddUser).performClick();
        assertTrue(activity.findViewById(R.id.btnProceed).isEnabled());
        // 1 room x 2 nights x 1000 = 2000; -10% = 1800; +12% +5% = 2106.
        activity.findViewById(R.id.btnProceed).performClick();
        Intent pay = nextScreen(activity);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        String paymentUrl = pay.getStringExtra("paymentUrl");
        // The URL is passed as the failure message, so a failing check shows the actual amount.
        assertTrue(paymentUrl, paymentUrl.contains("amount=2106.00"));
        // Orders are reset before each test, so the single order is the one this booking created.
        BookingRoutes.Order order = BookingRoutes.INSTANCE.getOrders().values().iterator().next();
        // MemberList in the order body holds just the one guest added above.
        assertEquals(1, order.getBody().getAsJsonArray("MemberList").size());

        // Paid on the gateway; the result reaches the summary, which opens the success screen with the order number.
        payOnGateway(activity, pay);
        assertEquals("paid", order.getStatus());
        // Paying releases the stay's hold, so no holds remain.
        assertTrue(BookingRoutes.INSTANCE.getHolds().isEmpty());
        // The summary finishes itself after a successful payment.
        assertTrue(activity.isFinishing());
        paidBookingShown(activity);
    }
}
