/*
 * Opens the donation details screen for one donation on click. onClick builds the intent through
 * DonationDetailsActivity.Companion.createIntent with the stored item view's context and the
 * donation's id, then starts it from that same context rather than from the clicked view passed
 * in.
 */
package ralberen.donation;

import android.content.Context;
import android.view.View;

import com.elnorix.donations.modules.myDonations.details.DonationDetailsActivity;

import ralberen.donation3.Donation;
import ralberen.kotlin.Intrinsics;

public final class DonationDetailsClickListener implements View.OnClickListener {

    public final Donation donation;
    public final View itemView;

    public DonationDetailsClickListener(Donation donation, View view) {
        this.donation = donation;
        itemView = view;
    }

    @Override
    public final void onClick(View view) {
        Context context = itemView.getContext();
        DonationDetailsActivity.Companion companion = DonationDetailsActivity.Companion;
        Context context2 = itemView.getContext();
        Intrinsics.a(context2, "context");
        context.startActivity(companion.createIntent(context2, donation.getId()));
    }
}
