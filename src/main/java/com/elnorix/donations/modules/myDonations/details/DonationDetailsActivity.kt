/*
 * Shows the details of one donation whose id arrives as an Int extra. onCreate binds the layout to
 * a DonationDetailsViewModel, registers an observer on its donationsResult, and then asks the view
 * model to load that id. The observer only reacts to errors, by showing a dialog, and nothing is
 * loaded when the extra is absent.
 */
package com.elnorix.donations.modules.myDonations.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import ralberen.donations.DonationDetailsViewModel
import ralberen.g1.f
import ralberen.livedata.y
import ralberen.utils.DateUtils2
import ralberen.donation2.DonationDetailBase
import ralberen.donations3.DonationLayoutResources
import ralberen.donations3.DrawableResources
import ralberen.donations3.ResourceIds
import ralberen.y.m

class DonationDetailsActivity : m() {

    companion object {
        fun createIntent(context: Context, donationId: Int): Intent {
            val intent = Intent(context, DonationDetailsActivity::class.java)
            // The key must match the one read in onCreate, otherwise no details are requested.
            intent.putExtra("donationId", donationId)
            return intent
        }
    }

    private lateinit var context: Context
    private lateinit var viewModel: DonationDetailsViewModel


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ralberen.t.a.a(this).a(DonationDetailsViewModel::class.java)

        val binding = f.a(
            this,
            DonationLayoutResources.donation_details_activity
        ) as DonationDetailBase
        binding.a(this)
        binding.viewModel = viewModel

        // Kept so the observer lambda can hand the activity to the error dialog.
        this.context = this

        // Toolbar as action bar, with a back arrow as home indicator
        a(findViewById<Toolbar>(ResourceIds.toolbar))
        t()?.apply {
            c(true)
            b(DrawableResources.general_back_arrow)
        }

        // Registered before the load at the end of onCreate so the result of that request is
        // observed; null results and results without an error are ignored here.
        viewModel.donationsResult.observe(this, y {
            if (it != null) {
                if (it.error != null) {
                    DateUtils2.showErrorDialog(
                        it.error!!,
                        o(),
                        this@DonationDetailsActivity.context
                    )
                }
            }
        })

        // Details are fetched only when the extra exists; -1 is passed only if the stored value is
        // not an Int.
        if (intent.hasExtra("donationId")) {
            viewModel.getDonationDetails(intent.getIntExtra("donationId", -1))
        }
    }

}
