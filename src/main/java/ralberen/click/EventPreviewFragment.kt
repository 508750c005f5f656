/*
 * Shows a preview section of events: a vertical list of at most two entries, a button that opens
 * the full events list, and a progress bar while loading. onViewCreated sets up the list and its
 * adapter, gets EventsPreviewViewModel, attaches an observer to its eventsLiveData and only then
 * starts the request. Each ApiResult that arrives drives the view: a loading result shows the
 * progress bar, an error hides the whole section, and data is cut to two items and handed to the
 * adapter.
 */
package ralberen.click

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnorix.events.modules.eventBooking.BookingActivity
import com.elnorix.events.modules.list.EventsListActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import java.util.Calendar
import ralberen.api3.ErrorCode
import ralberen.eventfilter.EventFilter
import ralberen.lifecycle.ViewModelProviders
import ralberen.prefs.SessionStore
import ralberen.resources3.LayoutRes
import ralberen.resources3.ViewIds
import ralberen.utils.DateUtils2
import ralberen.utils.formatDate

class EventPreviewFragment : Fragment() {

    /**
     * Set in onViewCreated; the later safe calls skip observing and loading if it is still null.
     */
    private var viewModel: EventsPreviewViewModel? = null

    companion object {
        fun newInstance() = EventPreviewFragment().apply {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutRes.event_preview_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerViewExtended>(ViewIds.recEvents).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Each row opens booking with the event id and whether it has a gallery. This needs the
        // fragment attached, since a null context and activity throws.
        requireView().findViewById<RecyclerViewExtended>(ViewIds.recEvents).setAdapter(EventsAdapter { id, hasGallery ->
            startActivity(BookingActivity.createIntent((context ?: activity)!!, id, hasGallery))
        })

        requireView().findViewById<ImageView>(ViewIds.imgViewAllEvents).setOnClickListener {
            startActivity(Intent(context, EventsListActivity::class.java))
        }

        viewModel = ViewModelProviders.of(this).get(EventsPreviewViewModel::class.java)

        viewModel?.eventsLiveData?.observe(viewLifecycleOwner) { result ->
            val progressBar = requireView().findViewById<ProgressBar>(ViewIds.progressEvents)
            // A loading result only shows the progress bar; any other result hides it and is
            // checked for an error before its data is used.
            when {
                result.loading -> {
                    progressBar.visibility = View.VISIBLE
                }
                else -> {
                    progressBar.visibility = View.GONE
                    // An unauthorized error first goes to the shared error handler, then falls
                    // through to the general error branch below, which still hides the section.
                    if (result.error != null && result.error.code == ErrorCode.UNAUTHORIZED.value) {
                        DateUtils2.handleApiError(result.error, childFragmentManager, context!!)
                    }
                    if (result.error != null) {
                        requireView().findViewById<LinearLayout>(ViewIds.lytEventsSection).visibility = View.GONE
                        return@observe
                    }
                    // Null data with no error leaves the list and the section as they were.
                    result.data?.let { events ->
                        val adapter = requireView().findViewById<RecyclerViewExtended>(ViewIds.recEvents).adapter as? EventsAdapter
                        if (adapter != null) {
                            // only populate two events on preview tab
                            adapter.events = if (events.size > 2) events.subList(0, 2) else events
                            adapter.notifyDataSetChanged()
                        }
                        // Visibility follows the full list, not the trimmed one: an empty list
                        // hides the section and any non-empty list shows it.
                        requireView().findViewById<LinearLayout>(ViewIds.lytEventsSection).visibility = if (events.isNotEmpty())  View.VISIBLE else View.GONE
                    }

                }
            }
        }
        // Requests events with today's date as formatted by formatDate and the stored account id,
        // or 0 when none is stored; the last argument combines three flag values with bitwise or.
        viewModel?.getAllEvents(EventFilter(null, 1, Calendar.getInstance().time.formatDate(), "", SessionStore.getAccountId((context ?: activity) as Context) ?: 0, false, 5, null, false, true, 1 or 128 or 256))
    }

}
