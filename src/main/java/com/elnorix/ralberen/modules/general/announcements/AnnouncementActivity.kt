/*
 * Shows a paged list of announcements, fed by AnnouncementViewModel through LiveData. onCreate
 * registers an observer, starts the first request, then empties the adapter and detaches it from
 * the list. Each result either reports an error or appends a page, and the first success
 * re-attaches the adapter. A page shorter than the view model's page size, or an empty one,
 * switches the adapter to its end-of-list settings. Otherwise the adapter's load-more callback
 * reaches onLoadMore, which asks for the next page.
 */
package com.elnorix.ralberen.modules.general.announcements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jainteerthmathura.myprayer.R
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.announcements.AnnouncementAdapter
import ralberen.announcements.AnnouncementViewModel
import ralberen.api3.ApiResult
import ralberen.language.Announcement
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.utils.DateUtils2

class AnnouncementActivity : AppCompatActivity(), OnLoadMoreListener {
    /**
     * Obtained from ViewModelProviders scoped to this activity, so it outlives configuration
     * changes.
     */
    lateinit var viewModel: AnnouncementViewModel
    /**
     * Created once in onCreate with an empty list and this activity as its load-more listener.
     */
    lateinit var adapter: AnnouncementAdapter
    lateinit var activityContext: Context

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AnnouncementActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.policies_activity)
        activityContext = this
        viewModel = ViewModelProviders.of(this).get(AnnouncementViewModel::class.java)

        // Update activity name
        findViewById<TextView>(R.id.txtActivityName).text =
            getString(R.string.activity_title_club_announcement)

        // Setup toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        // Initialize policies list
        findViewById<RecyclerViewExtended>(R.id.recyclerPolicies).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        findViewById<RecyclerViewExtended>(R.id.recyclerPolicies).a(
            getString(R.string.announcement_list_empty_title),
            getString(R.string.announcement_list_empty_desc),
            ContextCompat.getDrawable(activityContext, R.drawable.general_list_empty)
        )

        findViewById<RecyclerViewExtended>(R.id.recyclerPolicies).a(
            getString(R.string.announcement_list_error_title),
            getString(R.string.announcement_list_error_desc)
        )

        adapter = AnnouncementAdapter(
            this, findViewById<RecyclerViewExtended>(R.id.recyclerPolicies), ArrayList<Announcement>(),
            this
        )

        // Setup response listener
        viewModel.announcementList.observe(this, object : Observer<ApiResult<List<Announcement>>> {
            override fun onChanged(result: ApiResult<List<Announcement>>?) {
                // A null result throws here. Errors are checked before data, and a result carrying
                // neither changes nothing.
                if (result!!.error != null) {
                    // Until the first successful page, the adapter is detached (see the end of
                    // onCreate), so its error button is used only once it is attached. The API
                    // error is shown to the user either way.
                    if (findViewById<RecyclerViewExtended>(R.id.recyclerPolicies).adapter != null) {
                        getAdapter(this@AnnouncementActivity).showErrorButton(result.error!!.message, null, null)
                    } else {
                        findViewById<RecyclerViewExtended>(R.id.recyclerPolicies).M()
                    }
                    DateUtils2.showApiError(result.error!!, supportFragmentManager, activityContext)
                } else if (result.data != null) {
                    if (!result.data!!.isEmpty()) {
                        getAdapter(this@AnnouncementActivity).addItems(result.data!!)
                        // With a page size of 20, for example, a page of 20 items leaves paging
                        // open, while a page of 7 takes the end-of-list branch below.
                        if (result.data!!.size < viewModel.pageSize) {
                            // No more items to load
                            getAdapter(this@AnnouncementActivity).o = 2
                            getAdapter(this@AnnouncementActivity).k = ""
                            getAdapter(this@AnnouncementActivity).f = false
                            getAdapter(this@AnnouncementActivity).g()
                        }
                    } else {
                        // If the adapter reports a total of one item, an empty page is still added
                        // before the end-of-list settings apply.
                        if (getAdapter(this@AnnouncementActivity).getTotalItemCount() == 1) {
                            getAdapter(this@AnnouncementActivity).addItems(ArrayList())
                        }
                        // No more items to load
                        getAdapter(this@AnnouncementActivity).o = 2
                        getAdapter(this@AnnouncementActivity).k = ""
                        getAdapter(this@AnnouncementActivity).f = false
                        getAdapter(this@AnnouncementActivity).g()
                    }
                    // The first successful result re-attaches the adapter that onCreate detached;
                    // later pages find it already attached.
                    if (findViewById<RecyclerViewExtended>(R.id.recyclerPolicies).adapter == null) findViewById<RecyclerViewExtended>(
                        R.id.recyclerPolicies
                    ).adapter = getAdapter(this@AnnouncementActivity)
                    getAdapter(this@AnnouncementActivity).checkLoadMore()
                }
            }
        })
        // The first request starts after the observer is in place. The adapter is then emptied,
        // its count set to zero and detached, so results fill a fresh list.
        viewModel.getAnnouncements()
        getAdapter(this).list.clear()
        getAdapter(this).setItemCount(getAdapter(this).list.size)
        getAdapter(this).f()
        findViewById<RecyclerViewExtended>(R.id.recyclerPolicies).adapter = null
        findViewById<RecyclerViewExtended>(R.id.recyclerPolicies).J()
        findViewById<RecyclerViewExtended>(R.id.recyclerPolicies).N()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called through the adapter, which holds this activity as its listener. Each call requests
     * one more page, and that page arrives through the observer above.
     */
    override fun onLoadMore() {
        viewModel.loadNextPage()
    }

    /**
     * Returns the activity's lateinit adapter, which onCreate assigns before the observer is
     * registered.
     */
    private fun getAdapter(activity: AnnouncementActivity): AnnouncementAdapter {
        return activity.adapter
    }
}
