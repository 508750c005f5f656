/*
 * Shows a paged list of complaint requests, with two bottom tabs switching between current and
 * resolved ones. setCurrentFilter empties the list and posts a new RequestFilters to
 * viewModel.filterLiveData. The observer on viewModel.requests then either appends each returned
 * page to the endless adapter or shows the error. Scrolling to the end calls onLoadMore, which
 * moves the same filter object to its next page and posts it again. The adapter field must be
 * assigned before clearList runs, so onCreate creates it before its first clearList call.
 */
package com.elnorix.contactcenter.modules.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.elnorix.contactcenter.R
import com.elnorix.contactcenter.modules.addrequest.AddRequestActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import kotlinx.android.synthetic.main.request_cell.view.*
import kotlinx.android.synthetic.main.request_list_activity.*
import ralberen.api3.ApiResult
import ralberen.complaint.ComplaintRequest
import ralberen.complaint.ComplaintStatus
import ralberen.complaint.RequestFilters
import ralberen.complaint.RequestListViewModel
import ralberen.dialogs.showErrorDialog
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.logging.Logger
import ralberen.prefs.SessionStore

class RequestListActivity : AppCompatActivity(), OnLoadMoreListener {
    // advance the current filter to its next page and re-emit it to load more
    override fun onLoadMore() {
        // nextPage changes the filter in place, and changing a LiveData value in place notifies no
        // observer.
        viewModel.filterLiveData.value?.nextPage()
        // Setting the same object again makes LiveData dispatch it to observers, so an in-place
        // page change is seen as a new filter.
        viewModel.filterLiveData.value = viewModel.filterLiveData.value
    }

    private lateinit var context: Context
    private lateinit var adapter: RequestAdapter
    lateinit var viewModel : RequestListViewModel
    companion object Launcher{
        public  fun createIntent(context: Context) : Intent {
            val intent = Intent(context, RequestListActivity::class.java)
            return intent
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.request_list_menu, menu)
        return true
    }
    override fun onResume() {
        super.onResume()
        // The title text is the only record of which tab is chosen, so each resume clears the list
        // and reloads whichever set the title names.
        val isCurrent = txtActivityTitle.text == getString(R.string.current_complaints)
        setCurrentFilter(isCurrent)
    }
    /**
     * The adapter keeps the passed-in list as its data, but the base class is told only a count,
     * so every change to list must be followed by setting itemCount.
     */
    class RequestAdapter(recycler: RecyclerViewExtended, val list: ArrayList<ComplaintRequest>, listener: OnLoadMoreListener) :  RecyclerViewExtended.EndlessAdapter<RecyclerView.ViewHolder>(recycler, list.size, listener) {

        /**
         * When true, the status icon and the mark-complete button are hidden; the tab listener
         * changes it and then calls notifyDataSetChanged so cells already on screen rebind.
         */
        var showingResolved = false

        fun addRequests(requestList: List<ComplaintRequest>) {
            list.addAll(requestList)
            // The count is set after adding so the base adapter sees the new size.
            itemCount = list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(holder is RequestHolder){
                val request = list[position]
                val view = holder.itemView
                view.findViewById<TextView>(R.id.txtCCTitle).text = request.complaint.title
                view.findViewById<TextView>(R.id.txtCCDesc).text = request.complaint.description
                view.findViewById<TextView>(R.id.txtCCCategory).text = request.complaint.categoryTitle
                view.imgCCStatus.visibility = if(showingResolved) View.GONE else View.VISIBLE
                view.btnMarkComplete.visibility = if(showingResolved) View.GONE else View.VISIBLE
                if(!showingResolved)
                    // The status image is looked up only when it is visible; hidden cells keep
                    // whatever image they had.
                    view.imgCCStatus.setImageResource(ComplaintStatus.fromStatus(request.complaint.statusId).image)
                view.setOnClickListener(OpenRequestListener(request,view))
                // The mark-complete button only replays a click on the whole cell, so it opens the
                // request exactly like tapping the row.
                view.btnMarkComplete.setOnClickListener(MarkCompleteListener(view))
            }else if(holder is RecyclerViewExtended.EndlessAdapter.FooterViewHolder)
                super.bindFooter(holder)


        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // TYPE_ITEM gets a request cell, and any other view type gets the loading footer.
            return if (viewType == TYPE_ITEM) {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.request_cell, parent, false)
                RequestHolder(view)
            } else {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.recycler_loader, parent, false)
                RecyclerViewExtended.EndlessAdapter.FooterViewHolder(view)
            }
        }


        class RequestHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        class OpenRequestListener(val request: ComplaintRequest,val itemView : View) : View.OnClickListener{
            override fun onClick(view: View?) {
                itemView.context.startActivity(ViewRequestActivity.createIntent(itemView.context, request))
            }

        }
        class MarkCompleteListener(val itemView : View) : View.OnClickListener{
            override fun onClick(view: View?) {
                itemView.performClick()
            }

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.request_list_activity)
        context = this
        viewModel = ViewModelProviders.of(this).get(RequestListViewModel::class.java)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)
        val llm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerComplaints.layoutManager = llm

        adapter = RequestAdapter(recyclerComplaints, arrayListOf(), this)

        viewModel.requests.observe(this, Observer {
            when {
                (it as ApiResult<*>).error != null -> {
                    // clearList detaches the adapter, so a null adapter means no page has loaded
                    // yet: the error goes on the list itself instead of the footer button.
                    if(recyclerComplaints.adapter != null)
                    adapter.showErrorButton(it.error!!.message, null, null)
                    else{
                        recyclerComplaints.showError()
                    }
                    // The error dialog is shown in both cases.
                    it.error!!.showErrorDialog(supportFragmentManager,context)
                }
                it.data != null -> {
                    (it.data as List<ComplaintRequest>?)?.run {
                        if (isNotEmpty()) {
                            adapter.addRequests(this)
                            // fewer results than a full page: nothing more to load
                            if (size < (viewModel.filterLiveData.value?.pageLength ?: 0))
                                adapter.run {
                                    footerState = 2
                                    noDataText = ""
                                    hasMore = false
                                    updateFooter()
                                }
                        } else {
                            // addRequests with an empty list adds nothing, but it resets itemCount
                            // to list.size.
                            if(adapter.itemCount == 1)
                                adapter.addRequests(arrayListOf())
                            // An empty page always ends paging, whatever its size.
                            adapter.run {
                                footerState = 2
                                noDataText = ""
                                hasMore = false
                                updateFooter()
                            }
                        }
                        // The adapter is attached only after the first successful page, which is
                        // what the error branch above checks for.
                        if(recyclerComplaints.adapter == null)
                            recyclerComplaints.adapter = adapter
                        adapter.checkLoadMore()


                    }

                }
                else -> Logger.get().log(Logger.LogLevel.Error,"RequestListActivity","obsRequestList","api response $it")

            }
        })
        // This starts the list in its loading state before any filter is posted.
        clearList()
        recyclerComplaints.setEmptyContent(getString(R.string.cc_list_empty_title),getString(R.string.cc_list_empty_desc,getString(R.string.cc_filter_current)),ContextCompat.getDrawable(
            context,
            R.drawable.general_list_empty))

        tabsBottom.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        // Tab 0 lists current requests. The flag is set first so rebinding cells
                        // show the icon and button. The filter is set next, which clears the list.
                        // The title is set last, and onResume reads it later.
                        adapter.run { showingResolved = false ; notifyDataSetChanged() }
                        recyclerComplaints.setEmptyContent(getString(R.string.cc_list_empty_title),getString(R.string.cc_list_empty_desc,getString(R.string.cc_filter_current)),ContextCompat.getDrawable(
                            context,
                            R.drawable.general_list_empty))
                        setCurrentFilter(true)
                        txtActivityTitle.text = getString(R.string.current_complaints)
                    }
                    1 -> {
                        // Tab 1 lists resolved requests, with icon and button hidden and its own
                        // empty-state title.
                        adapter.run { showingResolved = true ; notifyDataSetChanged() }
                        recyclerComplaints.setEmptyContent(getString(R.string.cc_closed_list_empty_title),getString(R.string.cc_list_empty_desc,getString(R.string.cc_filter_past)),ContextCompat.getDrawable(
                            context,
                            R.drawable.general_list_empty))
                        setCurrentFilter(false)
                        txtActivityTitle.text = getString(R.string.resolved_complaints)
                    }
                }
                // Rebuilds the options menu after every tab change.
                invalidateOptionsMenu()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        else if(item.itemId == R.id.raiseIssue)
            context.startActivity(AddRequestActivity.createIntent(context))
        // The superclass call runs even when the item was handled above, and its result is what is
        // returned.
        return super.onOptionsItemSelected(item)
    }
    fun clearList() {
        // The backing list is emptied and the count synced, so later pages append to a fresh list.
        adapter.run { list.clear();itemCount = list.size;showLoading() }
        // Detaching the adapter marks the list as not yet loaded for the observer.
        recyclerComplaints.adapter = null
        recyclerComplaints.resetHandlers()
        recyclerComplaints.showLoading()
    }
    fun setCurrentFilter(isCurrent : Boolean){
        clearList()
        // A new filter object replaces the old one, so any page reached through nextPage is
        // dropped; a missing session code is passed as 0.
        viewModel.filterLiveData.value =  RequestFilters(0, 0, SessionStore.getSCCode(context) ?: 0, 0, null, false, isCurrent, 59)
    }
}
