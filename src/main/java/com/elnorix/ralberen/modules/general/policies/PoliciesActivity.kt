/*
 * Shows a paged, vertically scrolling list of policies under a toolbar with a back arrow. onCreate
 * links the view model's policies LiveData to an observer and asks for the first page. It then
 * empties the adapter and leaves the recycler detached in its loading state. Each emission either
 * reports an error or appends a page, and the adapter is attached only once data arrives.
 * onLoadMore asks the view model for the next page through nextPage.
 */
package com.elnorix.ralberen.modules.general.policies

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jainteerthmathura.myprayer.R
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.policies.PoliciesAdapter
import ralberen.policies.PoliciesViewModel
import ralberen.livedata.Observer
import ralberen.utils.DateUtils2
import ralberen.t.ViewModelProviders
import ralberen.ids3.ResourceIds
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.y.AppCompatActivity

class PoliciesActivity : AppCompatActivity(), OnLoadMoreListener {
    lateinit var viewModel: PoliciesViewModel
    lateinit var adapter: PoliciesAdapter
    /**
     * Holds the activity itself so the observer lambda can hand a Context to the error dialog
     * helper.
     */
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.policies_activity)
        context = this
        viewModel = ViewModelProviders.of(this).get(PoliciesViewModel::class.java)

        setSupportActionBar(findViewById<Toolbar>(ResourceIds.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        // The adapter built next is not attached here; the observer attaches it on the first data
        // emission.
        findViewById<RecyclerViewExtended>(ResourceIds.recyclerPolicies).layoutManager = LinearLayoutManager(this,  RecyclerView.VERTICAL, false)
        adapter = PoliciesAdapter(this, findViewById(ResourceIds.recyclerPolicies), ArrayList(), this)

        viewModel.policies.observe(this, Observer {
            // An error shows inside the list, using only its message, when the adapter is
            // attached, otherwise on the bare recycler, and in both cases also as a dialog.
            if (it.error != null) {
                if (findViewById<RecyclerViewExtended>(ResourceIds.recyclerPolicies).adapter != null) {
                    adapter.showError(it.error.message, null, null)
                } else {
                    findViewById<RecyclerViewExtended>(ResourceIds.recyclerPolicies).showError()
                }
                DateUtils2.showErrorDialog(it.error, supportFragmentManager, context)
            } else it.data?.apply {
                if (isNotEmpty()) {
                    adapter.addItems(this)
                    // A page shorter than pageSize ends paging: with pageSize 20, a page of 5
                    // items sets hasMore to false and refreshes the footer.
                    if (size < viewModel.pageSize) {
                        adapter.footerState = 2
                        adapter.noDataText = ""
                        adapter.hasMore = false
                        adapter.updateFooter()
                    }
                } else {
                    // An empty page also ends paging; only when itemCount is exactly 1 is an empty
                    // list added before the footer is updated.
                    if (adapter.itemCount == 1) {
                        adapter.addItems(ArrayList())
                    }
                    adapter.footerState = 2
                    adapter.noDataText = ""
                    adapter.hasMore = false
                    adapter.updateFooter()
                }
                // The adapter stays detached until the first successful emission attaches it.
                if (findViewById<RecyclerViewExtended>(ResourceIds.recyclerPolicies).adapter == null)
                    findViewById<RecyclerViewExtended>(ResourceIds.recyclerPolicies).adapter = adapter
                adapter.checkLoadMore()
            } ?: Unit
        })

        // The first page is requested before the reset below, which leaves the adapter empty and
        // detached for the observer's attach check.
        viewModel.loadPolicies()

        adapter.items.clear()
        // itemCount is set by hand to match the cleared items, here 0.
        adapter.itemCount = adapter.items.size

        adapter.showLoading()
        findViewById<RecyclerViewExtended>(ResourceIds.recyclerPolicies).adapter = null
        findViewById<RecyclerViewExtended>(ResourceIds.recyclerPolicies).resetHandlers()
        findViewById<RecyclerViewExtended>(ResourceIds.recyclerPolicies).showLoading()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            // The home arrow goes back, and the result of super is still returned.
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onLoadMore() {
        viewModel.nextPage()
    }

    companion object IntentFactory {
        /**
         * Builds an explicit intent with no extras that opens this screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PoliciesActivity::class.java)
        }
    }
}
