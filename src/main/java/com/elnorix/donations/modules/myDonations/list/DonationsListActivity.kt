/*
 * Lists donations loaded by DonationsListViewModel.getMyDonations in a RecyclerViewExtended.
 * onCreate prepares the list with a linear layout manager, registers an observer on
 * donationsResult, and only then starts the load, so the observer sees each state of that request.
 * Each state drives the list: loading and error call different methods on it, an error also opens
 * a dialog, and data replaces the adapter.
 */
package com.elnorix.donations.modules.myDonations.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.donation.DonationsAdapter
import ralberen.donation.DonationsListViewModel
import ralberen.livedata.y
import ralberen.utils.DateUtils2
import ralberen.donations3.DonationLayoutResources
import ralberen.donations3.DrawableResources
import ralberen.donations3.ResourceIds
import ralberen.y.m

class DonationsListActivity : m() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DonationsListActivity::class.java)
        }
    }

    private lateinit var viewModel: DonationsListViewModel
    private lateinit var context: Context

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DonationLayoutResources.donations_list_activity)
        viewModel = ralberen.t.a.a(this).a(DonationsListViewModel::class.java)
        this.context = this

        // Toolbar as action bar, with a back arrow as home indicator
        a(findViewById<Toolbar>(ResourceIds.toolbar))
        t()?.apply {
            c(true)
            b(DrawableResources.general_back_arrow)

        }
        // The layout manager is set once here, before any adapter exists, because the observer
        // later only swaps adapters.
        findViewById<RecyclerViewExtended>(ResourceIds.recDonationsList).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerViewExtended>(ResourceIds.recDonationsList).J()

        viewModel.donationsResult.a(this, y {
            // Loading is checked first, so a loading result that also carries an error shows no
            // dialog.
            if (it.loading) {
                findViewById<RecyclerViewExtended>(ResourceIds.recDonationsList).N()
            } else if (it.error != null) {
                findViewById<RecyclerViewExtended>(ResourceIds.recDonationsList).M()
                DateUtils2.showErrorDialog(
                    it.error!!,
                    o(),
                    this@DonationsListActivity.context
                )
            } else {
                // A new DonationsAdapter is built for every result with data; a result with no
                // loading flag, no error and null data leaves the list as it is.
                it.data?.let {
                    findViewById<RecyclerViewExtended>(ResourceIds.recDonationsList).setAdapter(
                        DonationsAdapter(it)
                    )
                }
            }
        })
        viewModel.getMyDonations()
    }

}
