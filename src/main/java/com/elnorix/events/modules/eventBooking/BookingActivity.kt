/*
 * Shows the details of one event. createIntent puts the event id and a gallery flag into the
 * intent, and onCreate reads them back. onCreate gives the id to EventDetailsViewModel, observes
 * eventDetailsLiveData, and only then calls fetchEventDetails. Each emission shows or hides the
 * progress bar, then reports an error or places a details fragment, chosen by whether the event
 * has already started.
 */
package com.elnorix.events.modules.eventBooking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import ralberen.eventdetails.EventDetailsFragment
import ralberen.eventdetails.EventDetailsFragment2
import ralberen.eventdetails.EventDetailsViewModel
import ralberen.utils.DateUtils2
import ralberen.resources3.DrawableRes
import ralberen.resources3.LayoutRes
import ralberen.resources3.ViewIds
import java.util.Calendar

class BookingActivity : ralberen.y.m() {

    /**
     * Stays 0 when the launching intent has no "eventId" extra, and 0 is still passed to the view
     * model.
     */
    var eventId = 0
    var viewModel: EventDetailsViewModel? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item triggers back navigation, but the event still goes on to super.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.event_details_activity)
        a(findViewById<Toolbar>(ViewIds.toolbar))
        eventId = intent.getIntExtra("eventId", 0)
        t()?.apply {
            c(true)
            b(DrawableRes.general_back_arrow)
        }
        viewModel = ralberen.t.a.a(this).a(EventDetailsViewModel::class.java)
        // The id must be set before fetchEventDetails at the end of onCreate, so that the fetch
        // targets this event.
        viewModel?.setEventId(eventId)
        viewModel?.eventDetailsLiveData?.observe(this, ralberen.o1.y { result ->
            findViewById<ProgressBar>(ViewIds.progressEventDetails).visibility =
                if (result.loading) View.VISIBLE else View.GONE
            val error = result.error
            when {
                error != null -> DateUtils2.showError(
                    error,
                    o(),
                    this
                )
                else -> {
                    // If there is no error and no data, the lambda returns here, so only the
                    // progress bar changes for that emission.
                    val eventData = result.data ?: return@y
                    // The gallery flag comes from the launching intent, not from the fetched data,
                    // and is copied onto the detail before any fragment receives it.
                    eventData.eventDetail()?.setGalleryAvailable(intent.getBooleanExtra("isGalleryAvailable",false))
                    // The start date is used first, then eventDate, then 0L. For example, a start
                    // date one hour ago, or no date at all (0), is earlier than now and selects
                    // EventDetailsFragment2. A start date tomorrow selects EventDetailsFragment.
                    o().a().apply {
                        // past events get the second details fragment
                        b(
                            ViewIds.fragEvents,
                            if (((eventData.eventDetail()?.startDate() ?: eventData.eventDetail()?.eventDate())?.time ?: 0L) < Calendar.getInstance().timeInMillis)
                                EventDetailsFragment2.newInstance(eventData)
                            else
                                EventDetailsFragment.newInstance(eventData)
                        )
                        a()
                    }
                }
            }
        })
        // Runs after the observer is registered, so the first loading and result emissions reach
        // it.
        viewModel?.fetchEventDetails()
    }

    companion object {
        fun createIntent(context: Context, eventId: Int, isGalleryAvailable: Boolean): Intent {
            return Intent(context, BookingActivity::class.java).apply {
                putExtra("eventId", eventId)
                putExtra("isGalleryAvailable",isGalleryAvailable)
            }
        }
    }
}
