package com.elnorix.donations;

import android.content.Context;

import com.elnorix.donations.modules.myDonations.details.DonationDetailsActivity;
import com.elnorix.info.ScreenSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;

import standin.backend.DonationRoutes;

import static org.junit.Assert.assertNotNull;

/**
 * The donation details screen: DonationDetailsActivity gets its binding (DonationDetailBinding)
 * through the app's data-binding mapper ralberen.ids3.DataBinderMapperImpl.
 */
public class DonationDetailsTest extends ScreenSupport {

    @Test
    public void detailsShowTheDonation() {
        DonationRoutes.INSTANCE.reset();
        Context context = signedIn();
        // a donation the stand-in keeps once its gateway page has been paid
        DonationRoutes.INSTANCE.getDonations().add(new DonationRoutes.Donation(1, 1, new Date(),
                DonationRoutes.INSTANCE.getCauses().get(0), 501.0, "TXNDON00001", "Asha", "12 Temple Road, Mathura"));
        DonationDetailsActivity details = Robolectric.buildActivity(DonationDetailsActivity.class,
                DonationDetailsActivity.Companion.createIntent(context, 1)).setup().get();
        waitForText(details, "Transaction id: TXNDON00001");
        assertNotNull(shownText(details, "Donor: Asha"));
        assertNotNull(shownText(details, "Donation for Temple maintenance"));
        assertNotNull(shownText(details, "₹501.00"));
    }
}
