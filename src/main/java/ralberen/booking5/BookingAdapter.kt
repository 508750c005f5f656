/*
 * Binds a growing list of bookings into a RecyclerViewExtended, with a footer loader row alongside
 * the booking cells. Callers append pages through addItems, which extends the shared bookings list
 * and then passes the new count to d. onCreateViewHolder picks the layout from the view type, and
 * onBindViewHolder fills each cell from bookings by position. A tap opens BookingDetailsActivity
 * for result with request code 105, carrying that booking's id, type id and booking type.
 */
package ralberen.booking5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnorix.bookings.modules.details.BookingDetailsActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.booking2.BookingData
import ralberen.dates.toDisplayString
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.prefs.SessionStore
import ralberen.resources2.BookingLayouts
import ralberen.resources2.BookingStrings
import ralberen.resources2.IdResources

class BookingAdapter (
	context: Context,
	recyclerView : RecyclerViewExtended,
	val bookings: ArrayList<BookingData>,
	listener: OnLoadMoreListener
) : RecyclerViewExtended.b<RecyclerView.ViewHolder>(
	recyclerView,
	bookings.size,
	listener
) {
	/**
	 * This is the constructor's own ArrayList, so items added here are also what
	 * BookingClickListener reads by position.
	 */
	fun addItems(items: List<BookingData>) {
		bookings.addAll(items)
		d(bookings.size)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is BookingViewHolder) {
			val cell = holder.itemView
			val ctx = cell.context
			// The non-null assertion throws if the list holds a null at this position.
			val item = bookings[position]!!

			cell.findViewById<TextView>(IdResources.txtBookingTitle).text = item.title
			// Both branches set visibility because holders are reused; without the GONE branch, a
			// row with no subtitle would keep the previous row's subtitle visible.
			if (item.subTitle.isNullOrBlank()) {
				cell.findViewById<TextView>(IdResources.txtSubTitle).visibility = View.GONE
			} else {
				cell.findViewById<TextView>(IdResources.txtSubTitle).run {
					text = item.subTitle
					visibility = View.VISIBLE
				}
			}
			if (item.locationName.isNullOrEmpty()) {
				cell.findViewById<TextView>(IdResources.txtLocation).visibility = View.GONE
			} else {
				cell.findViewById<TextView>(IdResources.txtLocation).run {
					// Display mode 1 shows the bare location name; any other mode, or none stored,
					// formats it through booking_location_name, so mode 2 gets the formatted
					// string.
					val name = SessionStore.getDisplayMode(ctx)?.takeIf { it == 1 }
						?.run { item.locationName }
						?: ctx.getString(BookingStrings.booking_location_name, item.locationName)
					text = name
					visibility = View.VISIBLE
				}
			}
			cell.findViewById<TextView>(IdResources.txtBookingDate).text = item.startDate?.toDisplayString("\n")

			cell.findViewById<TextView>(IdResources.txtTime).text = item.getTimingText(ctx)

			val isCancelled = item.isCancelled == true
			cell.findViewById<ImageView>(IdResources.imgCancelled).visibility = if (isCancelled) View.VISIBLE else View.GONE
			// The listener captures position at bind time, so a tap reads whatever booking sits at
			// that index when it is clicked.
			cell.setOnClickListener(BookingClickListener(cell, this, position))
		} else if (holder is RecyclerViewExtended.EndlessAdapter.FooterViewHolder) {
			super.b(holder)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == c) {
			BookingViewHolder(LayoutInflater.from(parent.context).inflate(BookingLayouts.booking_cell, parent, false))
		} else {
			RecyclerViewExtended.EndlessAdapter.FooterViewHolder(LayoutInflater.from(parent.context).inflate(BookingLayouts.recycler_loader, parent, false))
		}
	}

	class BookingViewHolder(view: View) : RecyclerView.ViewHolder(view)

	class BookingClickListener(
		val mView: View,
		val mAdapter: BookingAdapter,
		val mPosition: Int
	) : View.OnClickListener {
		override fun onClick(v: View?) {
			// Throws ClassCastException if the cell was inflated with a context that is not an
			// Activity.
			val activity = mView.context as Activity
			val intent = Intent(mView.context, BookingDetailsActivity::class.java).apply {
				putExtra("bookingId", mAdapter.bookings[mPosition].bookingId)
				putExtra("facilityTypeId", mAdapter.bookings[mPosition].typeId)
                putExtra("bookingType", mAdapter.bookings[mPosition].bookingType as Parcelable)
			}
			activity.startActivityForResult(intent, 105)
		}
	}
}
