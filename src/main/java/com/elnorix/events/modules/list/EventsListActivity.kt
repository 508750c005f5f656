/*
 * Lists events in an endless, paged RecyclerView, switching between upcoming and past events with
 * bottom tabs and narrowing them with a filter sheet. Every fresh list goes through loadEvents,
 * which throws away the adapter, builds an empty EventsAdapter and passes a page-1 EventFilter to
 * viewModel.filterData. The observer of viewModel.eventList appends each returned page to the
 * current adapter and attaches it to the recycler on the first result. onLoadMore advances the
 * page index on the same filter object. The shared fields eventType, upcomingOnly and
 * filterApplied decide what a tap on the filter menu item does.
 */
package com.elnorix.events.modules.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.elnorix.events.modules.eventBooking.BookingActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import ralberen.event.Event
import ralberen.eventfilter.EventCategory
import ralberen.eventfilter.EventFilter
import ralberen.eventfilter.EventFilterSheet
import ralberen.eventfilter.EventListViewModel
import ralberen.prefs.SessionStore
import ralberen.utils.DateUtils2
import ralberen.logging.Logger
import ralberen.resources3.DrawableRes
import ralberen.resources3.LayoutRes
import ralberen.resources3.MenuRes
import ralberen.resources3.StringRes
import ralberen.resources3.ViewIds
import ralberen.recyclerextended.OnLoadMoreListener

class EventsListActivity : ralberen.y.m(), OnLoadMoreListener {

    /**
     * Replaced on every loadEvents call, so pages from an earlier tab or filter are never appended
     * to the new list.
     */
    private var adapter: EventsAdapter? = null

    private lateinit var viewModel: EventListViewModel
    /**
     * Records which tab's events are on screen. The filter menu uses it to choose the dates and
     * flags for a reset or a newly applied filter.
     */
    private lateinit var eventType: EventCategory
    /**
     * Passed as the upcoming argument of loadEvents: true for upcoming events, false for past
     * events and my events.
     */
    private var upcomingOnly = true
    private lateinit var context: Context

    /**
     * True after the sheet applies a filter, so the next tap on the filter item clears it; false
     * means the next tap opens the sheet. Switching tabs clears it.
     */
    private var filterApplied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.events_list_activity)
        a(findViewById<Toolbar>(ViewIds.toolbar))
        t()?.apply {
            c(true)
            b(DrawableRes.general_back_arrow)
        }
        context = this

        val recycler = findViewById<RecyclerViewExtended>(ViewIds.recyclerEvents)
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the layout is not
        // reversed.
        recycler.layoutManager = LinearLayoutManager(this, 1, false)
        findViewById<RecyclerViewExtended>(ViewIds.recyclerEvents).resetHandlers()
        viewModel = ralberen.t.a.a(this).a(EventListViewModel::class.java)

        // Starts on the upcoming category, matching the first tab and the initial load below.
        eventType = EventCategory.UPCOMING

        viewModel.eventList.observe(this, ralberen.o1.y { result ->
            val error = result.error

            // If result.data is null, the let yields null, and the trailing elvis logs the whole
            // result at Error level instead of updating the list.
            when {
                // With an adapter present, its error button shows the formatted message. When
                // there is no adapter, or the call yields null, the recycler's own showError is
                // used. In both cases DateUtils2.showError also reports the error.
                error != null -> {
                    findViewById<RecyclerViewExtended>(ViewIds.recyclerEvents).run {
                        if (adapter != null)
                            this@EventsListActivity.adapter?.showErrorButton(
                                DateUtils2.errorMessage(
                                    error,
                                    this@EventsListActivity.context
                                ),
                                null,
                                null
                            ) ?: showError()
                        else showError()
                    }
                    DateUtils2.showError(error, o(), context)
                }
                else -> result.data?.let { eventsList ->
                    if (eventsList.isNotEmpty()) {
                        adapter?.addEvents(eventsList)

                        //to load more data
                        if (eventsList.size >= (viewModel.filterData.a()?.pageLength ?: 0)) {
                            //full page, more may follow
                        } else {
                            adapter?.apply {
                                footerState = 2
                                noDataText = ""
                                hasMore = false
                                updateFooter()
                            }
                        }
                    } else {
                        // On an empty page with itemCount 1, an empty addEvents call sets the
                        // count back to events.size. The footer is then marked as having no more
                        // data.
                        if (adapter?.itemCount == 1) adapter?.addEvents(
                            ArrayList()
                        )
                        adapter?.apply {
                            footerState = 2
                            noDataText = ""
                            hasMore = false
                            updateFooter()
                        }
                    }
                    // The adapter is attached only on the first result after loadEvents. Until
                    // then the recycler keeps the loading state set in loadEvents.
                    if (findViewById<RecyclerViewExtended>(ViewIds.recyclerEvents).adapter == null) {
                        findViewById<RecyclerViewExtended>(ViewIds.recyclerEvents).adapter = adapter
                    }
                    adapter?.checkLoadMore()
                }
            }
                ?: Logger.instance().log(
                    Logger.LogLevel.Error,
                    "EventsListActivity",
                    "obsEventList",
                    "api response $result"
                )

        })

        // The initial load asks for upcoming events starting today, with no end date, and with
        // upcomingFilter true.
        loadEvents(false, upcomingOnly, DateUtils2.formatDate(Calendar.getInstance().time), "",true)

        findViewById<TabLayout>(ViewIds.tabsBottom).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Each tab clears any applied filter, reloads from page 1 and sets the title. Tab 0
            // starts today with no end date. Tab 1 ends today with no start date, and
            // upcomingFilter is false.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        filterApplied = false
                        eventType = EventCategory.UPCOMING
                        upcomingOnly = true

                        loadEvents(
                            false,
                            upcomingOnly,
                            DateUtils2.formatDate(Calendar.getInstance().time),
                            "",
                            true
                        )
                        findViewById<TextView>(ViewIds.txtActivityTitle).text =
                            getString(
                                StringRes.activity_title_events,
                                getString(StringRes.events_filter_upcoming)
                            )

                    }
                    1 -> {
                        filterApplied = false
                        eventType = EventCategory.PAST
                        upcomingOnly = false

                        val cal = Calendar.getInstance()
                        cal.add(Calendar.MONTH, -1)

                        loadEvents(false, upcomingOnly, "", DateUtils2.formatDate(Calendar.getInstance().time), false)
                        findViewById<TextView>(ViewIds.txtActivityTitle).text =
                            getString(
                                StringRes.activity_title_events,
                                getString(StringRes.events_filter_past)
                            )
                    }
                }

                // Rebuilds the menu through onCreateOptionsMenu, so the filter item goes back to
                // the icon in events_list_menu, which matches filterApplied being reset to false.
                invalidateOptionsMenu()
            }

        })

        findViewById<TextView>(ViewIds.txtActivityTitle).text = getString(
            StringRes.activity_title_events,
            getString(StringRes.events_filter_upcoming)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            ViewIds.eventDateFilter -> {
                // Clearing a filter reloads the current category's unfiltered range. Upcoming
                // starts today, past ends today, and my events hands off to a click on
                // fabMyEvents.
                if (filterApplied) {
                    item.setIcon(DrawableRes.event_filter)
                    filterApplied = false

                    when (eventType) {
                        EventCategory.UPCOMING -> {

                            upcomingOnly = true

                            loadEvents(
                                false,
                                upcomingOnly,
                                DateUtils2.formatDate(Calendar.getInstance().time),
                                "",true
                            )
                        }
                        EventCategory.MYEVENTS -> {

                            upcomingOnly = false

                            findViewById<FloatingActionButton>(ViewIds.fabMyEvents).performClick()
                        }
                        EventCategory.PAST -> {

                            upcomingOnly = false

                            loadEvents(
                                false,
                                upcomingOnly,
                                "",
                                DateUtils2.formatDate(Calendar.getInstance().time),
                                false
                            )
                        }
                        else -> {
                        }
                    }

                } else {

                    // The sheet's callback gives the booking flag and the chosen dates. The
                    // callback marks the filter as applied, switches the icon to the reset icon
                    // and reloads with those values. upcomingFilter is true for upcoming and my
                    // events and false for past.
                    val dateFilterBottomSheetDialog = EventFilterSheet(eventType)
                    { bookedEventsOnly, startDate, endDate ->
                        filterApplied = true
                        item.setIcon(DrawableRes.event_reset_filter)

                        when (eventType) {
                            EventCategory.UPCOMING -> {
                                upcomingOnly = true
                                loadEvents(
                                    bookedEventsOnly,
                                    upcomingOnly,
                                    startDate,
                                    endDate,true
                                )

                            }
                            EventCategory.MYEVENTS -> {
                                upcomingOnly = false
                                loadEvents(
                                    bookedEventsOnly,
                                    upcomingOnly,
                                    startDate,
                                    endDate,true
                                )

                            }
                            EventCategory.PAST -> {
                                upcomingOnly = false

                                loadEvents(
                                    bookedEventsOnly,
                                    upcomingOnly,
                                    startDate,
                                    endDate,
                                    false
                                )
                            }
                            else -> {
                            }
                        }

                    }
                    dateFilterBottomSheetDialog.a(
                        o(),
                        "DateFilterBottomSheetDialog"
                    )
                }
            }
        }
        // Items handled above still pass through to super.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Order matters here. The old adapter is detached and the handlers are reset before the empty
     * adapter is built, so no stale pages or load-more callbacks remain. showLoading runs while no
     * adapter is attached. The upcoming argument feeds EventFilter.upcoming and upcomingFilter
     * feeds EventFilter.upcomingOnly. The location id falls back to 0 when SessionStore returns
     * null.
     */
    private fun loadEvents(
        filterByBooking: Boolean,
        upcoming: Boolean,
        startDate: String,
        endDate: String,
        upcomingFilter: Boolean
    ) {
        adapter = null
        findViewById<RecyclerViewExtended>(ViewIds.recyclerEvents).adapter = null
        findViewById<RecyclerViewExtended>(ViewIds.recyclerEvents).resetHandlers()
        findViewById<RecyclerViewExtended>(ViewIds.recyclerEvents).run {
            showLoading()
            this@EventsListActivity.adapter = EventsAdapter(this@EventsListActivity, this, ArrayList(), this@EventsListActivity)
        }
        viewModel.filterData.a(EventFilter(
            pageIndex = 1, startDate = startDate, endDate = endDate,
            locationId = SessionStore.getLocationId(context) ?: 0, filterByBooking = filterByBooking,
            upcomingOnly = upcomingFilter, upcoming = upcoming
        ))
    }

    /**
     * Calls incrementPageIndex on the current filter object itself and passes that same object
     * back, so the next page keeps every other field of the filter. If filterData gives no value,
     * null is passed.
     */
    override fun onLoadMore() {
        viewModel.filterData.a(viewModel.filterData.a()?.apply {
            incrementPageIndex()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.events_list_menu, menu)
        return true
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, EventsListActivity::class.java)
        }
    }

    /**
     * Owns the event list. The item count passed to EndlessAdapter starts at events.size, which is
     * 0 when built by loadEvents, and addEvents updates it after each append.
     */
    class EventsAdapter(
        context: Context,
        recycler: RecyclerViewExtended,
        val events: ArrayList<Event>,
        listener: OnLoadMoreListener
    ) : RecyclerViewExtended.EndlessAdapter<RecyclerView.ViewHolder>(
        recycler,
        events.size,
        listener
    ) {
        fun addEvents(list: List<Event>) {
            events.addAll(list)
            setItemCount(events.size)
        }

        /**
         * Event rows are filled from events[position]. Footer holders are bound by the base class.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is EventHolder) {
                val cell = holder.itemView
                val event = events[position]
                cell.findViewById<TextView>(ViewIds.txtBookingFor).text = event.bookingFor()
                cell.findViewById<TextView>(ViewIds.txtEventLocation).text = event.location()
                // Shows the day and short month joined by a space. For example, 5 March with an
                // English default locale shows "05 Mar".
                cell.findViewById<TextView>(ViewIds.txtEventDate).text = String.format(
                    event.eventDate()?.let {
                        SimpleDateFormat(
                            "dd",
                            Locale.getDefault()
                        ).format(it)
                    } + " " + event.eventDate()?.let {
                        SimpleDateFormat(
                            "MMM", Locale.getDefault()
                        ).format(it)
                    }
                )
                cell.findViewById<TextView>(ViewIds.txtEventTime).text =
                    event.formatTime(cell.context)
                DateUtils2.resetImage(cell.findViewById<ImageView>(ViewIds.imgEvent))
                ralberen.c2.c.d(cell.context).a(event.imageUrl()).a(
                    ralberen.y2.f().b(DrawableRes.default_image).a(
                        DrawableRes.error_image
                    )
                ).a(cell.findViewById<ImageView>(ViewIds.imgEvent))
                // Opens BookingActivity with this event's id and gallery flag, which that activity
                // reads back from the intent extras.
                cell.setOnClickListener {
                    cell.context.run {
                        startActivity(BookingActivity.createIntent(this, event.id(),event.isGalleryAvailable()))
                    }
                }
            } else if (holder is RecyclerViewExtended.EndlessAdapter.FooterViewHolder)
                super.bindFooter(holder)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // TYPE_ITEM inflates an event cell. Every other view type gets the loader footer.
            return when (viewType) {
                TYPE_ITEM -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutRes.event_cell, parent, false)
                    EventHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutRes.recycler_loader, parent, false)
                    RecyclerViewExtended.EndlessAdapter.FooterViewHolder(view)
                }
            }
        }

        class EventHolder(v: View) : RecyclerView.ViewHolder(v)
    }
}
