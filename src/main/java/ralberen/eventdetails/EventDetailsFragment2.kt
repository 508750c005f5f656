/*
 * Shows a past event's details from an EventData passed in through the fragment arguments.
 * newInstance bundles the data, onCreate unpacks it and caches a Context, and onViewCreated fills
 * the image, title, description, location and schedule views. When the event reports a gallery, it
 * also puts a GalleryPreviewFragment into the activity's frameLayout container and wires a button
 * that opens the full media list for the same event id.
 */
package ralberen.eventdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elnorix.events.R
import com.elnorix.gallery.modules.media.MediaListActivity
import ralberen.event.EventData
import ralberen.facility.FacilityType
import ralberen.gallery.GalleryPreviewFragment

class EventDetailsFragment2 : Fragment() {

    /**
     * Set only in onCreate when the arguments hold a parcelable under KEY_EVENT_DETAILS; reading
     * it in onViewCreated without that throws, so instances must come from newInstance.
     */
    private lateinit var eventData: EventData
    private lateinit var ctx: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.past_event_details_frag, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getParcelable<EventData>(KEY_EVENT_DETAILS)?.let {
            eventData = it
        }

        // Kept for formatSchedule in onViewCreated; the cast throws if neither the activity nor
        // the context is available at creation.
        ctx = (activity ?: context) as Context
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Glide shows the placeholder while loading and the error drawable if the URL is null or
        // the load fails.
        Glide.with(this)
            .load(eventData.eventDetail?.imageUrl())
            .apply(RequestOptions().placeholder(R.drawable.default_image).error(R.drawable.error_image))
            .into(view.findViewById<ImageView>(R.id.imgEvent))

        view.findViewById<TextView>(R.id.txtEventTitle).text = eventData.eventDetail?.title()

        // A null or blank description hides the whole details block; otherwise the text is set
        // before the block is made visible.
        eventData.eventDetail?.description().let {
            view.findViewById<LinearLayout>(R.id.lytEventDetails).visibility =
                if (it.isNullOrBlank()) View.GONE else {
                    view.findViewById<TextView>(R.id.txtEventDescription).text = it
                    View.VISIBLE
                }
        }

        // With no address the location view keeps whatever text the layout gives it.
        eventData.eventDetail?.address().apply {
            if (this != null) {
                view.findViewById<TextView>(R.id.txtEventLocation).text = this.venue
            }
        }

        view.findViewById<TextView>(R.id.txtEventSchedule).apply {
            text = eventData.eventDetail?.formatSchedule(ctx)
        }

        // The preview reports through its callback whether it found any media, and hides the
        // gallery section when it is empty; requireView is used because the callback can run after
        // this method returns.
        if(eventData.eventDetail?.hasGallery() == true) {
            activity?.supportFragmentManager?.let {
                with(it.beginTransaction()) {
                    replace(R.id.frameLayout,
                            GalleryPreviewFragment.newInstance(eventData.eventDetail?.eventId() ?: 0,
                                    FacilityType.EVENT
                            ) { isEmpty ->
                                requireView().findViewById<RelativeLayout>(R.id.lytGalleryImages).visibility =
                                        if (isEmpty) View.GONE else View.VISIBLE
                            })
                    commit()
                }
            }
            view.findViewById<ImageButton>(R.id.imgBtnGallery).setOnClickListener {
                // Falls back to the activity if the fragment has no context, and throws if both
                // are null.
                val mContext = (context ?: activity)!!
                startActivity(MediaListActivity.Launcher.createIntent(mContext, eventData.eventDetail?.eventId() ?: 0,
                        FacilityType.EVENT))
            }
        }
    }

    companion object {

        private const val KEY_EVENT_DETAILS = "eventDetails"
        /**
         * Packs the event into the argument bundle so it is restored with the fragment after
         * recreation.
         */
        fun newInstance(eventData: EventData): EventDetailsFragment2 {
            val fragment = EventDetailsFragment2()
            val extras = Bundle()
            extras.putParcelable(KEY_EVENT_DETAILS, eventData)
            fragment.arguments = extras
            return fragment
        }

    }
}
