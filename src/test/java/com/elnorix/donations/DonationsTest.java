package com.elnorix.donations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.donations.modules.donate.DonationTnCActivity;
import com.elnorix.donations.modules.donate.DonationsActivity;
import com.elnorix.donations.modules.myDonations.details.DonationDetailsActivity;
import com.elnorix.donations.modules.myDonations.list.DonationsListActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.payment.module.PaymentActivity;
import com.google.gson.Gson;
import com.jainteerthmathura.myprayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import ralberen.contact.LaunchConfig;
import ralberen.donations3.DonationIntents;
import ralberen.model.Guest;
import ralberen.prefs.SessionStore;
import standin.backend.BookingRoutes;
import standin.backend.DonationRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DonationsTest extends ScreenSupport {
    private Context context;

    @Before
    public void signedInWithAnAddress() {
        DonationRoutes.INSTANCE.reset();
        BookingRoutes.INSTANCE.reset();
        context = signedIn();
        // the user as login stores it, with the address the profile holds
        SessionStore.storeLoggedInUser(context, new Gson().fromJson("{\"id\":1,\"firstName\":\"Asha\",\"lastName\":\"Verma\","
                + "\"address\":{\"addressLine1\":\"12 Temple Road\",\"district\":\"Mathura\",\"city\":\"Mathura\","
                + "\"state\":\"Uttar Pradesh\",\"country\":\"India\",\"pinCode\":\"281001\"}}", Guest.class));
        // what the launcher registers (BookingSuccessFactory): the success screen with its texts
        LaunchConfig.setIntentFactory((ctx, category, title, message, order, transactionId) ->
                new Intent().setClassName(ctx, "com.elnorix.ralberen.modules.dashboard.BookingSuccessActivity")
                        .putExtra("title", title).putExtra("message", message).putExtra("transactionId", transactionId));
    }

    /** The Donate screen as the dashboard's donation cell opens it, with the first cause chosen. */
    private DonationsActivity donate() {
        DonationsActivity activity = Robolectric.buildActivity(DonationsActivity.class,
                DonationIntents.INSTANCE.createIntent(context, 12, "Temple Trust Mathura", false, false, false)).setup().get();
        RecyclerView causes = activity.findViewById(R.id.recyclerDonationsCause);
        // two causes: the list opens for a choice
        waitUntil(() -> { layOut(activity); return causes.getVisibility() == View.VISIBLE && causes.getChildCount() == 2; });
        causes.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Temple maintenance", ((TextView) activity.findViewById(R.id.txtDonationCause)).getText().toString());
        assertEquals(View.GONE, causes.getVisibility());
        assertTrue(activity.findViewById(R.id.eTxtAmount).isEnabled());
        assertEquals("12 Temple Road, Mathura, Mathura, Uttar Pradesh, India- 281001",
                ((TextView) activity.findViewById(R.id.txtDonorsAddress)).getText().toString());
        return activity;
    }

    @Test
    public void donationPaidThenListedWithItsDetails() throws Exception {
        DonationsActivity activity = donate();
        ((EditText) activity.findViewById(R.id.eTxtAmount)).setText("501");
        activity.findViewById(R.id.btnProceed).performClick();

        Intent pay = nextScreen(activity);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        WebView web = payment.findViewById(R.id.webViewPayment);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, gatewayReturn(pay.getStringExtra("paymentUrl")));
        assertTrue(payment.isFinishing());
        shadowOf(activity).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());

        Intent success = nextScreen(activity);
        assertEquals(activity.getString(R.string.donation_success, "Temple Trust Mathura"), success.getStringExtra("message"));
        assertEquals(501.0, success.getDoubleExtra("donationAmount", 0.0), 0.0);
        String transactionId = success.getStringExtra("transactionId");
        assertEquals(1, DonationRoutes.INSTANCE.getDonations().size());
        assertEquals(transactionId, DonationRoutes.INSTANCE.getDonations().get(0).getTransactionId());

        // My donations lists it; its row opens the details
        DonationsListActivity list = Robolectric.buildActivity(DonationsListActivity.class,
                DonationsListActivity.Companion.createIntent(context)).setup().get();
        TextView row = waitForText(list, "Donation for Temple maintenance");
        assertNotNull(shownText(list, "₹501.00"));
        ((View) row.getParent()).performClick();
        Intent detailsIntent = nextScreen(list);
        assertEquals(DonationDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        assertEquals(DonationRoutes.INSTANCE.getDonations().get(0).getId(), detailsIntent.getIntExtra("donationId", -1));
        // The details screen itself (DonationDetailBinding) is tested in build/pending-tests/.../DonationDetailsTest.java:
        // its binding is found through the app's mapper ralberen.ids3.DataBinderMapperImpl, which does not compile yet.
    }

    @Test
    public void theProceedLabelShowsTheAmount() {
        DonationsActivity activity = donate();
        ((EditText) activity.findViewById(R.id.eTxtAmount)).setText("501");
        ((EditText) activity.findViewById(R.id.eTxtDonorsPan)).setText("ABCDE1234F");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Proceed to pay ₹501.00", ((TextView) activity.findViewById(R.id.btnProceed)).getText().toString());
    }

    @Test
    public void anEmptyAmountIsRefused() {
        DonationsActivity activity = donate();
        ((EditText) activity.findViewById(R.id.eTxtAmount)).setText("");
        activity.findViewById(R.id.btnProceed).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog") != null);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ErrorBSDialog");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView description = sheet.getDialog().findViewById(R.id.txtErrorDesc);
        assertEquals("The amount is below the minimum for this cause", description.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(DonationRoutes.INSTANCE.getOrders().isEmpty());
    }

    @Test
    public void theTermsMustBeAcceptedToContinue() {
        DonationTnCActivity terms = Robolectric.buildActivity(DonationTnCActivity.class,
                DonationTnCActivity.Companion.createIntent(context)).setup().get();
        assertFalse(terms.findViewById(R.id.btnContinue).isEnabled());
        terms.findViewById(R.id.chkAcceptTnC).performClick();
        assertTrue(terms.findViewById(R.id.btnContinue).isEnabled());
        terms.findViewById(R.id.btnContinue).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        assertTrue(terms.isFinishing());
    }
}
