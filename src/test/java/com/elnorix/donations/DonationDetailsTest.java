/*
 * Checks the donation details screen for a donation made after changing location. It switches the
 * dashboard's location through the drawer header, donates 501 to the only cause, pays, and opens
 * the donation from My donations. The expected transaction id, donor name and address are read
 * from the first donation recorded in DonationRoutes, so the screen is compared with what the
 * backend stored.
 */
package com.elnorix.donations;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnorix.donations.modules.donate.DonationsActivity;
import com.elnorix.donations.modules.myDonations.details.DonationDetailsActivity;
import com.elnorix.donations.modules.myDonations.list.DonationsListActivity;
import com.elnorix.info.ScreenSupport;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.google.android.material.navigation.NavigationView;
import com.jainteerthmathura.myprayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.backend.BookingRoutes;
import standin.backend.DonationRoutes;

import static org.junit.Assert.assertNotNull;

public class DonationDetailsTest extends ScreenSupport {

    @Test
    public void detailsShowTheDonationAndThePlaceItWasMadeAt() throws Exception {
        // Both route singletons keep state between tests, so they are cleared first; otherwise
        // get(0) below could return an earlier test's donation.
        DonationRoutes.INSTANCE.reset();
        BookingRoutes.INSTANCE.reset();
        // Asha moves to Vrindavan Centre in the drawer and donates to its one cause, chosen by itself.
        Dashboard mathura = dashboardWithAddress();
        ((NavigationView) mathura.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imgBtnChangeLocation).performClick();
        // Later screens are opened from the dashboard that pickLocation returns, so they follow
        // the chosen centre.
        Dashboard dashboard = pickLocation(nextScreen(mathura), "Vrindavan Centre");
        DonationsActivity donate = Robolectric.buildActivity(DonationsActivity.class,
                openCell(dashboard, dashboard.getString(R.string.dashboard_facilities_donation))).setup().get();
        // The wait ends only once the cause label reads Gaushala, so the amount is not typed
        // before a cause is set.
        waitUntil(() -> "Gaushala".contentEquals(((TextView) donate.findViewById(R.id.txtDonationCause)).getText()));
        ((EditText) donate.findViewById(R.id.eTxtAmount)).setText("501");
        donate.findViewById(R.id.btnProceed).performClick();
        payOnGateway(donate, nextScreen(donate));

        DonationsListActivity list = Robolectric.buildActivity(DonationsListActivity.class, openDrawerItem(dashboard, R.id.nav_menu_donations)).setup().get();
        ((View) waitForText(list, "Donation for Gaushala").getParent()).performClick();
        DonationDetailsActivity details = Robolectric.buildActivity(DonationDetailsActivity.class, nextScreen(list)).setup().get();
        // get(0) is this test's donation because the routes were reset at the start.
        DonationRoutes.Donation donation = DonationRoutes.INSTANCE.getDonations().get(0);
        // waitForText polls until the details have loaded; the checks after it use shownText on
        // content that is already present.
        waitForText(details, "Transaction id: " + donation.getTransactionId());
        assertNotNull(shownText(details, "Donor: " + donation.getDonorName()));
        // The 501 typed as text must come back with the rupee sign and two decimals.
        assertNotNull(shownText(details, "₹501.00"));
        // The address line must start with the chosen centre's name, followed by the address
        // stored with the donation.
        assertNotNull(shownText(details, "Vrindavan Centre, " + donation.getAddress()));
    }
}
