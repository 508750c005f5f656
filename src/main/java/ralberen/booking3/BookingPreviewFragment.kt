/*
 * Shows a preview card for the first booking in the view model's list, and hides the section when
 * the result carries an error or the list is empty. onViewCreated first sets mContext and gets the
 * view model. It then makes the all-bookings image open the list activity, registers the observer,
 * and only then starts the fetch. The observer fills the title, subtitle, location, date and time
 * views and attaches a details click listener to the card. mContext is shared by the observer and
 * both click handlers, so it has to be assigned before either can run.
 */
package ralberen.booking3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.card.MaterialCardView
import com.elnorix.bookings.modules.list.BookingListActivity
import ralberen.api3.ApiResult
import ralberen.booking2.BookingData
import ralberen.dates.DateUtils
import ralberen.prefs.SessionStore
import ralberen.resources.R

class BookingPreviewFragment : Fragment() {
    private var viewModel: BookingsPreviewViewModel? = null
    private lateinit var mContext: Context

    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                   savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.booking_preview_fragment, container, false)
    }

    open override fun onDestroyView() {
        super.onDestroyView()
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to the host activity when context is null. The !! throws if the fragment has
        // neither a context nor an activity.
        mContext = context ?: activity!!
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes along with its LiveData.
        viewModel = ViewModelProviders.of(this)[BookingsPreviewViewModel::class.java]
        requireView().findViewById<ImageView>(R.id.imgAllBookings).setOnClickListener {
            startActivity(BookingListActivity.createIntent(mContext), null)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which
        // matters because the handler calls requireView() on every change.
        viewModel?.bookingListData?.observe(viewLifecycleOwner, object : Observer<ApiResult<List<BookingData>>> {
            override fun onChanged(result: ApiResult<List<BookingData>>) {
                // An error, or a non-null but empty list, falls through to the hide at the end.
                // Only a filled card returns early.
                if (result.error == null) {
                    // no data yet: leave the section as it is
                    val bookings = result.data ?: return
                    if (bookings.isNotEmpty()) {
                        // Only the first booking is shown, in whatever order the list arrives.
                        val booking = bookings.first()
                        requireView().findViewById<RelativeLayout>(R.id.lytMyBookings).visibility = View.VISIBLE

                        // title
                        val txtTitle = requireView().findViewById<TextView>(R.id.txtTitle)
                        txtTitle.text = booking.title

                        // subtitle
                        val txtSubTitle = requireView().findViewById<TextView>(R.id.txtSubTitle)
                        if (!booking.subTitle.isNullOrBlank()) {
                            txtSubTitle.text = booking.subTitle
                            txtSubTitle.visibility = View.VISIBLE
                        } else {
                            txtSubTitle.visibility = View.GONE
                        }

                        // BookingData.locationName
                        val txtLocation = requireView().findViewById<TextView>(R.id.txtLocation)
                        if (!booking.locationName.isNullOrBlank()) {
                            // With a stored location count of 1 the bare name is shown. With any
                            // other count, including 0, the name goes into the
                            // booking_location_name string.
                            val isSingleLocationEnabled = SessionStore.getLocationCount(mContext) == 1
                            txtLocation.text = if (isSingleLocationEnabled) {
                                booking.locationName
                            } else {
                                mContext.getString(R.string.booking_location_name, booking.locationName)
                            }
                            txtLocation.visibility = View.VISIBLE
                        } else {
                            txtLocation.visibility = View.GONE
                        }

                        // date
                        val txtBookingDate = requireView().findViewById<TextView>(R.id.txtBookingDate)
                        // A null startDate sets the text to null, so a stale date from an earlier
                        // result is cleared rather than kept.
                        txtBookingDate.text = booking.startDate?.let { DateUtils.formatDate(it, "\n") }

                        // time
                        val txtTime = requireView().findViewById<TextView>(R.id.txtTime)
                        txtTime.text = booking.getTimingText(mContext)

                        requireView().findViewById<MaterialCardView>(R.id.cardMyBookings)
                                .setOnClickListener(BookingDetailsClickListener(booking, ViewHolder(this@BookingPreviewFragment)))
                        // Returning here skips the hide below.
                        return
                    }
                }
                requireView().findViewById<RelativeLayout>(R.id.lytMyBookings).visibility = View.GONE
            }
        })

        // Called after the observer is registered, so the synchronous loading value reaches the
        // observer with null data and leaves the section unchanged.
        viewModel?.getBookingList()
    }

    /** What a row's click listener holds: the fragment it opens the details from. */
    class ViewHolder(@JvmField val fragment: Fragment)

    companion object {
        fun create(): BookingPreviewFragment {
            return BookingPreviewFragment()
        }

        /**
         * requireContext throws if the fragment is not attached.
         */
        @JvmStatic
        fun getContextOf(fragment: Fragment): Context = fragment.requireContext()
    }
}
