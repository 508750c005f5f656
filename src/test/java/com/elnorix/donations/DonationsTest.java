/*
 * Exercises the Donate screen from a signed-in dashboard that has an address. A helper opens the
 * screen from the donation cell, picks the first of two causes and checks the form. The tests then
 * pay a donation and follow it into My donations, check that an empty amount is refused with an
 * error sheet, and tie the Proceed label to accepting the terms on a separate screen. Each test
 * starts from reset DonationRoutes and BookingRoutes, and results are checked both on screen and
 * in the recorded orders and donations.
 */
package com.elnorix.donations;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.donations.modules.donate.DonationTnCActivity;
import com.elnorix.donations.modules.donate.DonationsActivity;
import com.elnorix.donations.modules.myDonations.details.DonationDetailsActivity;
import com.elnorix.donations.modules.myDonations.list.DonationsListActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.ralberen.modules.dashboard.BookingSuccessActivity;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.jainteerthmathura.myprayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import ralberen.config.AppConfig;
import standin.backend.BookingRoutes;
import standin.backend.DonationRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DonationsTest extends ScreenSupport {
    private Dashboard dashboard;

    @Before
    public void signedInWithAnAddress() {
        // The route singletons keep orders and donations between tests; resetting them makes the
        // size and isEmpty checks below exact.
        DonationRoutes.INSTANCE.reset();
        BookingRoutes.INSTANCE.reset();
        // The profile address set up here is what the Donate screen later shows as the donor's
        // address.
        dashboard = dashboardWithAddress();
    }

    /** The Donate screen as the dashboard's donation cell opens it, with the first cause chosen. */
    private DonationsActivity donate() {
        // The launch intent comes from the dashboard cell rather than being built by hand, so
        // whatever extras the cell adds are part of the test.
        DonationsActivity activity = Robolectric.buildActivity(DonationsActivity.class,
                openCell(dashboard, dashboard.getString(R.string.dashboard_facilities_donation))).setup().get();
        RecyclerView causes = activity.findViewById(R.id.recyclerDonationsCause);
        // two causes: the list opens for a choice
        waitUntil(() -> { layOut(activity); return causes.getVisibility() == View.VISIBLE && causes.getChildCount() == 2; });
        causes.getChildAt(0).performClick();
        // Idling the main looper runs the work the click posted before the label, the visibility
        // and the amount field are asserted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Temple maintenance", ((TextView) activity.findViewById(R.id.txtDonationCause)).getText().toString());
        // Choosing a cause hides the cause list and enables the amount field.
        assertEquals(View.GONE, causes.getVisibility());
        assertTrue(activity.findViewById(R.id.eTxtAmount).isEnabled());
        // The donor address is the profile address joined with commas, ending in the PIN after
        // "India- ".
        assertEquals("12 Temple Road, Mathura, Mathura, Uttar Pradesh, India- 281001",
                ((TextView) activity.findViewById(R.id.txtDonorsAddress)).getText().toString());
        return activity;
    }

    @Test
    public void donationPaidThenListedWithItsDetails() throws Exception {
        DonationsActivity activity = donate();
        ((EditText) activity.findViewById(R.id.eTxtAmount)).setText("501");
        activity.findViewById(R.id.btnProceed).performClick();

        // The first nextScreen is the gateway intent; once payOnGateway completes, the Donate
        // screen starts the success screen read below.
        payOnGateway(activity, nextScreen(activity));

        Intent successIntent = nextScreen(activity);
        // The amount reaches the success screen as a double extra, so the typed "501" arrives as
        // 501.0; the 0.0 default makes a missing extra fail.
        assertEquals(501.0, successIntent.getDoubleExtra("donationAmount", 0.0), 0.0);
        // Exactly one donation must be recorded after the reset and this one payment.
        assertEquals(1, DonationRoutes.INSTANCE.getDonations().size());
        // a donation has no booking id: the screen shows its title, message and transaction
        BookingSuccessActivity success = successScreen(successIntent);
        waitForText(success, success.getString(R.string.success_donation_title));
        waitForText(success, success.getString(R.string.donation_success, AppConfig.appTitle));
        waitForText(success, success.getString(R.string.trans_id, DonationRoutes.INSTANCE.getDonations().get(0).getTransactionId()));
        assertEquals(View.GONE, success.findViewById(R.id.txtOrderId).getVisibility());

        // My donations lists it; its row opens the details
        DonationsListActivity list = Robolectric.buildActivity(DonationsListActivity.class, openDrawerItem(dashboard, R.id.nav_menu_donations)).setup().get();
        TextView row = waitForText(list, "Donation for Temple maintenance");
        // The list shows the amount with the rupee sign and two decimals.
        assertNotNull(shownText(list, "₹501.00"));
        ((View) row.getParent()).performClick();
        Intent detailsIntent = nextScreen(list);
        assertEquals(DonationDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        // The row passes the stored donation's id under donationId; the -1 default makes a missing
        // extra fail.
        assertEquals(DonationRoutes.INSTANCE.getDonations().get(0).getId(), detailsIntent.getIntExtra("donationId", -1));
        // The details screen itself is tested in DonationDetailsTest.
    }

    @Test
    public void anEmptyAmountIsRefused() {
        DonationsActivity activity = donate();
        // A decimal point alone, which the amount's number keyboard allows, is no amount either.
        ((EditText) activity.findViewById(R.id.eTxtAmount)).setText(".");
        ((EditText) activity.findViewById(R.id.eTxtAmount)).setText("");
        // With the field empty, Proceed must neither start a screen nor create an order.
        activity.findViewById(R.id.btnProceed).performClick();
        // The error sheet appears asynchronously and is found by its fragment tag.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog");
        // Idling first lets the dialog build its view and set its text before the description is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView description = sheet.getDialog().findViewById(R.id.txtErrorDesc);
        // An empty amount is reported with the below-minimum message, not with a separate message
        // for emptiness.
        assertEquals("The amount is below the minimum for this cause", description.getText().toString());
        // No screen may be started and no order recorded for a refused amount.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(DonationRoutes.INSTANCE.getOrders().isEmpty());
    }

    @Test
    public void theProceedLabelShowsTheAmountOnceTheTermsAreAccepted() {
        DonationsActivity activity = donate();
        ((EditText) activity.findViewById(R.id.eTxtAmount)).setText("501");
        type(activity, R.id.eTxtDonorsPan, "ABCDE1234F");
        // Until the terms are accepted, the label shows no amount even though 501 has been typed.
        assertEquals("Proceed to pay", text(activity, R.id.btnProceed));
        // The terms box opens the terms; Continue waits for their acceptance.
        activity.findViewById(R.id.chkDonationTnC).performClick();
        // Clicking the terms box starts DonationTnCActivity for a result, which is later fed back
        // by hand.
        Intent termsIntent = nextScreen(activity);
        DonationTnCActivity terms = Robolectric.buildActivity(DonationTnCActivity.class, termsIntent).setup().get();
        // Continue stays disabled until the accept box is ticked.
        assertFalse(terms.findViewById(R.id.btnContinue).isEnabled());
        terms.findViewById(R.id.chkAcceptTnC).performClick();
        assertTrue(terms.findViewById(R.id.btnContinue).isEnabled());
        terms.findViewById(R.id.btnContinue).performClick();
        assertTrue(terms.isFinishing());
        // The result is not delivered between activities built separately here, so the terms
        // screen's result code and intent are handed to the Donate screen directly.
        shadowOf(activity).receiveResult(termsIntent, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
        assertTrue(((CheckBox) activity.findViewById(R.id.chkDonationTnC)).isChecked());
        // The label must then read 501 as ₹501.00; it is awaited because the update may be posted
        // rather than applied at once.
        waitUntil(() -> "Proceed to pay ₹501.00".equals(text(activity, R.id.btnProceed)));
    }
}
