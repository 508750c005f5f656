/*
 * Shows a list of section items in a RecyclerView as either header rows or attendee rows, chosen
 * by the ordinal of each item's row type. setItems swaps in a whole new list and redraws every
 * row. Header rows show a slot's title and count, plus an add link that is visible only when
 * count2 is positive. Tapping the add link passes the slot's attendee type to addUserMethod.
 * Attendee rows show a guest's name and mobile number, and tapping remove passes that Guest to
 * deleteUser. The adapter never edits the list itself; changes come back only through setItems.
 */
package ralberen.booking6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ralberen.event.RowType
import ralberen.event.SectionItem
import ralberen.model.Guest
import ralberen.resources3.LayoutRes
import ralberen.resources3.ViewIds

internal class BookingAdapter(
    private val addUserMethod: (Guest.GuestType) -> Unit,
    private val deleteUser: (Guest) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setItems is first called.
     */
    private var items: List<SectionItem> = mutableListOf()

    fun setItems(value: List<SectionItem>) {
        items = value
        // No old/new diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder compares this value against RowType.HEADER.ordinal, so every
        // non-header type gets a user cell.
        return items[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The holder's class picks the branch. A header fills in only when its header is an
     * AttendeeSlot, and a user row only when its payload is non-null. Otherwise the row's views
     * are left untouched.
     */
    override fun onBindViewHolder(baseHolder: ViewHolder, position: Int) {
        (baseHolder as? HeaderViewHolder)?.let { holder ->
            (items[position].header as? AttendeeSlot)?.let { slot ->
                holder.itemView.findViewById<TextView>(ViewIds.txtAttendeesTitle).text = slot.title

                // For example, a count of 3 shows "(3)".
                holder.itemView.findViewById<TextView>(ViewIds.txtAttendeeCount).text = String.format("(%d)", slot.count)

                // A count2 of 0 or less hides the link and removes its space from the layout.
                val visibility = if (slot.count2 > 0) View.VISIBLE else View.GONE
                holder.itemView.findViewById<TextView>(ViewIds.txtAddAttendees).visibility = visibility

                // Each bind sets a new listener that replaces the old one, so a recycled header
                // reports only its current slot.
                holder.itemView.findViewById<TextView>(ViewIds.txtAddAttendees).setOnClickListener(AttendeeClickListener(slot, holder, this, position))
            }
        }
        (baseHolder as? UserViewHolder)?.let { holder ->
            (items[position].payload)?.let { attendee ->
                holder.itemView.findViewById<TextView>(ViewIds.txtUserName).text = attendee.fullName
                holder.itemView.findViewById<TextView>(ViewIds.txtMobileNumber).text = attendee.mobileNumber
                // Each bind replaces the listener, so a recycled row deletes only the guest now
                // bound to it.
                holder.itemView.findViewById<ImageView>(ViewIds.imgRemove).setOnClickListener(
                    RemoveUserClickListener(attendee, holder.itemView, this, position)
                )
            }
        }
    }

    /**
     * The parameter named position receives the view type returned by getItemViewType, not a row
     * index.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        return if (position == RowType.HEADER.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes.booking_header_cell, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes.event_booking_user_cell, parent, false)
            UserViewHolder(view)
        }
    }

    /**
     * Forwards only the slot's attendee type to the adapter's add callback.
     */
    private class AttendeeClickListener(
        private val slot: AttendeeSlot,
        holder: HeaderViewHolder,
        private val adapter: BookingAdapter,
        position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            adapter.addUserMethod(slot.attendeeType)
        }
    }

    /**
     * Forwards the Guest bound to this row to the adapter's delete callback.
     */
    private class RemoveUserClickListener(
        private val attendee: Guest,
        itemView: View,
        private val adapter: BookingAdapter,
        position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            adapter.deleteUser(attendee)
        }
    }

    /**
     * These holders carry no fields; their class alone tells onBindViewHolder which branch to run.
     */
    class HeaderViewHolder(itemView: View) : ViewHolder(itemView)

    class UserViewHolder(itemView: View) : ViewHolder(itemView)
}
