/*
 * Shows bookings in a paged list across three bottom tabs (upcoming, today and past), with a
 * filter sheet opened from the toolbar. Every load goes through loadBookings. It calls
 * resetAdapter to detach and replace the list adapter, then assigns a page-1 BookingFilter to the
 * view model. Results arrive through the observed bookingsLiveData: errors go to the list and a
 * dialog, and data pages are appended, with the new adapter attached only once the first response
 * after a reset arrives. Further pages are requested through onLoadMore, while filterApplied and
 * showUpcoming carry tab and filter state between the tab listener, the menu and the filter
 * callback.
 */
package com.elnorix.bookings.modules.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.calbetra.recyclerextended.RecyclerViewExtended
import java.util.Date
import java.util.concurrent.CancellationException
import ralberen.booking.BookingFilterSheet
import ralberen.booking2.BookingData
import ralberen.booking5.BookingAdapter
import ralberen.booking5.BookingFilter
import ralberen.booking5.BookingListViewModel
import ralberen.booking5.BookingTab
import ralberen.config.BookingType
import ralberen.livedata.Observer
import ralberen.utils.formatDate
import ralberen.utils.formatEndOfDay
import ralberen.utils.getErrorMessage
import ralberen.utils.showErrorDialog
import ralberen.logging.Logger
import ralberen.resources2.BookingDrawables
import ralberen.resources2.BookingLayouts
import ralberen.resources2.BookingStrings
import ralberen.resources2.IdResources
import ralberen.resources2.MenuResources
import ralberen.lifecycle.ViewModelProviders
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.app.BaseActivity

class BookingListActivity : BaseActivity(), OnLoadMoreListener {

    /**
     * Obtained in onCreate before anything reads it; loadBookings, onLoadMore, onActivityResult
     * and the observer all go through it.
     */
    lateinit var viewModel: BookingListViewModel
    /**
     * Replaced by a new, empty adapter on every resetAdapter call; it stays detached from the list
     * until the first data response attaches it.
     */
    var adapter: BookingAdapter? = null
    /**
     * Stored in onCreateOptionsMenu and null until the menu is built, hence the null checks before
     * its icon is reset.
     */
    var filterMenuItem: MenuItem? = null
    /**
     * Set to this activity in onCreate; resetAdapter reads it, so resetAdapter must not run before
     * that assignment.
     */
    lateinit var context: Context
    /**
     * True while a sheet filter is active; the filter menu item uses it to choose between opening
     * the sheet and clearing the filter.
     */
    var filterApplied = false
    /**
     * Passed as the upcoming flag of filtered loads; tabs 0 and 1 set it true and tab 2 sets it
     * false.
     */
    var showUpcoming = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(BookingLayouts.booking_list_activity)

        viewModel = ViewModelProviders.of(this).get(BookingListViewModel::class.java)
        context = this

        setSupportActionBar(findViewById(IdResources.toolbar))

        val actionbar = supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)
        actionbar?.setHomeAsUpIndicator(BookingDrawables.general_back_arrow)

        findViewById<RecyclerViewExtended>(IdResources.recyclerBookings).layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.VERTICAL, false
            )

        // This adapter is replaced by the resetAdapter call further down, before any data arrives.
        adapter = BookingAdapter(
            this,
            findViewById(IdResources.recyclerBookings),
            ArrayList<BookingData>(),
            this
        )

        // Each emission carries an error or a data page; the elvis chain runs the data branch only
        // when error is null, and logs when both are null.
        viewModel.bookingsLiveData.observe(this, Observer {
            it.error?.let { error ->
                if ((error.exception is CancellationException).not()) {
                    // With an adapter attached, the error appears as a button in the list; with
                    // none attached, as while the first page loads, the list's own error view is
                    // shown.
                    if (findViewById<RecyclerViewExtended>(IdResources.recyclerBookings).adapter != null) {
                        adapter?.let {

                            it.showErrorButton(
                                error.getErrorMessage(this),
                                null, null
                            )
                        } ?: run {
                            findViewById<RecyclerViewExtended>(IdResources.recyclerBookings).showError()
                        }

                    } else {
                        findViewById<RecyclerViewExtended>(IdResources.recyclerBookings).showError()
                    }

                    // The dialog is shown in addition to the inline error.
                    error.showErrorDialog(supportFragmentManager, context)
                }
            } ?: it.data?.let {
                if (it.isNotEmpty()) {
                    adapter?.addItems(it)

                    // Fewer items than a full page: no more pages to load
                    if (it.size < viewModel.filter.pageSize) {
                        // Example: with pageSize 20, a page of 7 rows sets footerState 2, clears
                        // noDataText, sets hasMore false and redraws the footer; a full page of 20
                        // leaves paging open.
                        adapter?.let {
                            it.footerState = 2
                            it.noDataText = ""
                            it.hasMore = false
                            it.updateFooter()
                        }

                    }
                } else if (adapter?.footerState == 1) {

                    // An empty page while footerState is 1 still goes through addItems with an
                    // empty list before the footer is set to state 2.
                    adapter?.addItems(ArrayList())
                    adapter?.let {
                        it.footerState = 2
                        it.noDataText = ""
                        it.hasMore = false
                        it.updateFooter()
                    }

                } else adapter?.let {
                    // Any other empty page also ends paging, without calling addItems.
                    it.footerState = 2
                    it.noDataText = ""
                    it.hasMore = false
                    it.updateFooter()
                }

                // resetAdapter leaves the list without an adapter, so the first response after
                // each reset attaches the new one here; later pages find it already attached.
                if (findViewById<RecyclerViewExtended>(IdResources.recyclerBookings).adapter == null) {
                    findViewById<RecyclerViewExtended>(IdResources.recyclerBookings).adapter = adapter
                }

                adapter?.checkLoadMore()

            } ?: run {
                Logger.getInstance().log(Logger.LogLevel.Error, "BookingListActivity", "obsEventList", "api response $it")
            }
        })

        // Replaces the adapter built above with a fresh one and puts the list into its loading
        // state before the first tab is selected.
        resetAdapter()

        findViewById<TabLayout>(IdResources.tabsBottom).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting clears any filter, reloads the tab and sets the title and showUpcoming.
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Unlike onTabSelected, this path does not call resetAdapter directly;
                // loadBookings does it.
                filterApplied = false

                if (filterMenuItem != null) {
                    filterMenuItem?.setIcon(BookingDrawables.event_filter)
                }

                // The when both starts the load and yields the title string; position 1 and any
                // other value fall to today.
                findViewById<TextView>(IdResources.txtActivityTitle).setText(
                    getString(
                        when (tab.position) {
                            0 -> {
                                showUpcoming=true
                                // Upcoming: from today with no end date, with cancelled bookings
                                // included.
                                loadBookings(formatDate(Date()), "", true, BookingType.ALL, true)
                                BookingStrings.my_bookings_upcoming
                            }

                            2 -> {
                                showUpcoming=false
                                // Past: no start date, ending today, with upcoming false and
                                // cancelled bookings excluded by the default argument.
                                loadBookings("", formatDate(Date()), false, BookingType.ALL)
                                BookingStrings.my_bookings_past
                            }

                            else -> {
                                showUpcoming=true
                                // Today: from today to the end of the day, with cancelled bookings
                                // included.
                                loadBookings(
                                    formatDate(Date()),
                                    formatEndOfDay(Date()),
                                    true,
                                    BookingType.ALL,
                                    true
                                )
                                BookingStrings.my_bookings_today

                            }
                        }
                    )
                )

                // Rebuilds the options menu, so onCreateOptionsMenu stores a fresh filterMenuItem.
                invalidateOptionsMenu()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                filterApplied = false
                if (filterMenuItem != null) {
                    filterMenuItem?.setIcon(BookingDrawables.event_filter)
                }

                resetAdapter()
                // Tab 2 is the only past tab, so showUpcoming is false only there.
                showUpcoming = tab.position != 2
                // The title list is indexed by tab position, so it expects exactly three tabs in
                // this order.
                findViewById<TextView>(IdResources.txtActivityTitle).setText(listOf(BookingStrings.my_bookings_upcoming, BookingStrings.my_bookings_today, BookingStrings.my_bookings_past)[tab.position])
                when (tab.position) {
                    0 -> loadBookings(formatDate(Date()), "", true, BookingType.ALL, true)
                    2 -> loadBookings("", formatDate(Date()), false, BookingType.ALL)
                    else -> loadBookings(
                        formatDate(Date()),
                        formatEndOfDay(Date()),
                        true,
                        BookingType.ALL,
                        true
                    )
                }

            }

        })

        // Jumps to the today tab, which fires onTabSelected; a tap while that tab is already
        // selected does nothing.
        findViewById<FloatingActionButton>(IdResources.fabTodays).setOnClickListener { v ->
            if (findViewById<TabLayout>(IdResources.tabsBottom).selectedTabPosition != 1) {
                findViewById<TabLayout>(IdResources.tabsBottom).getTabAt(1)?.select()
            }

        }

        // A TabLayout starts on tab 0, so selecting tab 1 here fires onTabSelected, which starts
        // the first load.
        findViewById<TabLayout>(IdResources.tabsBottom).getTabAt(1)?.select()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            IdResources.bookingFilter -> {

                // The item works as a toggle: with a filter active, it clears the filter and
                // reloads the tab's default range; otherwise it opens the filter sheet.
                if (filterApplied) {
                    item.setIcon(BookingDrawables.event_filter)
                    filterApplied = false
                    when (findViewById<TabLayout>(IdResources.tabsBottom).selectedTabPosition) {
                        0 -> loadBookings(formatDate(Date()), "", true, BookingType.ALL, true)
                        2 -> loadBookings("", formatDate(Date()), false, BookingType.ALL)
                        else -> loadBookings(
                            formatDate(Date()),
                            formatEndOfDay(Date()),
                            true,
                            BookingType.ALL,
                            true
                        )
                    }


                } else {
                    // Null values from the sheet fall back to an open date, BookingType.ALL and
                    // excluded cancellations; upcoming comes from showUpcoming, not from the
                    // sheet.
                    val callback: (String?, String?, BookingType?, Boolean?) -> Unit =
                        { startDate, endDate, bookingType, includeCancelled ->
                            filterApplied = true
                            item.setIcon(BookingDrawables.event_reset_filter)
                            loadBookings(
                                startDate ?: "",
                                endDate ?: "",
                                showUpcoming,
                                bookingType ?: BookingType.ALL,
                                includeCancelled ?: false
                            )
                        }

                    // Unknown positions, such as -1 when no tab is selected, map to the today tab.
                    val selectedTab = when (findViewById<TabLayout>(IdResources.tabsBottom).selectedTabPosition) {
                        0 -> BookingTab.UPCOMING
                        1 -> BookingTab.TODAYS
                        2 -> BookingTab.PAST
                        else -> BookingTab.TODAYS
                    }

                    val bottomSheet = BookingFilterSheet(selectedTab, callback)
                    bottomSheet.show(
                        supportFragmentManager,
                        "BookingFilterBottomSheetDialog"
                    )
                }

            }
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every load clears the list and restarts from page 1; the request itself is the assignment of
     * a new BookingFilter to the view model.
     */
    fun loadBookings(
        startDate: String,
        endDate: String,
        upcomingEvents: Boolean,
        type: BookingType,
        includeCanelledEvents: Boolean = false
    ) {
        resetAdapter()
        viewModel?.let {
            it.filter = (
                BookingFilter(
                    page = 1,
                    startDate = startDate,
                    endDate = endDate,
                    upcoming = upcomingEvents,
                    typeId = type.value,
                    includeCancelled = includeCanelledEvents
                )
            )
        }
    }

    /**
     * Delegates paging to the view model; the rows it loads return through the same observer and
     * are appended by the data branch.
     */
    override fun onLoadMore() {
        viewModel.loadNextPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 105 is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            // The extra is read untyped, so only a Boolean true passes the comparison; a missing
            // extra or a value of any other type is ignored.
            val isCancelled = data?.extras?.get("isCancelled")
            if (isCancelled == true) {
                // Reloads with the current filter's dates, flags and type, so filtered results
                // stay filtered while the list restarts at page 1; a null typeId is passed to
                // fromValue as -1.
                val filter = viewModel.filter
                loadBookings(
                    filter.startDate, filter.endDate,
                    filter.upcoming,
                    BookingType.fromValue(filter.typeId ?: -1), filter.includeCancelled
                )
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuResources.booking_filter_menu, menu)
        // Kept so the tab listeners and the filter toggle can reset its icon.
        filterMenuItem = menu?.findItem(IdResources.bookingFilter)
        return true
    }

    /**
     * Detaches the old adapter, clears the list's handlers, shows loading and builds an empty
     * adapter, which the observer attaches once data arrives.
     */
    fun resetAdapter() {
        adapter = null
        findViewById<RecyclerViewExtended>(IdResources.recyclerBookings).adapter = null
        findViewById<RecyclerViewExtended>(IdResources.recyclerBookings).resetHandlers()
        findViewById<RecyclerViewExtended>(IdResources.recyclerBookings).showLoading()
        adapter = BookingAdapter(
            context,
            findViewById(IdResources.recyclerBookings),
            ArrayList<BookingData>(),
            this
        )

    }

    companion object {
        /**
         * Builds an explicit intent for starting this activity, with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, BookingListActivity::class.java)
        }
    }
}
