package ralberen.bookingsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.booking9.SectionHeader
import ralberen.booking9.SectionListModel
import ralberen.booking9.SummaryItemType
import ralberen.ids4.Layout
import ralberen.ids4.Str
import ralberen.ids4.ViewIds
import ralberen.model.Guest
import ralberen.prefs.SessionStore

/**
 * RecyclerView adapter displaying a list of booking users.
 * Supports section headers and "user" items with a remove action.
 *
 * @property deleteUser Callback invoked with the user whose remove icon is tapped.
 */
class BookingUserAdapter(
    val deleteUser: (Guest) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The list of items (headers and users) displayed by the adapter. */
    var items: List<SectionListModel> = mutableListOf()

    /** Returns the view type for the item at [position] based on [SectionListModel.type]. */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    /**
     * ViewHolder for section headers.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * ViewHolder for user items.
     */
    class UserViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Creates a new ViewHolder for the given view type.
     *
     * @param parent The parent ViewGroup.
     * @param viewType One of [SummaryItemType] ordinal values.
     * @return [HeaderViewHolder] for header types, otherwise [UserViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SummaryItemType.HEADER.ordinal) {
            /**
             * attachToRoot is false because RecyclerView attaches the holder's view itself.
             */
            val view = LayoutInflater.from(parent.context)
                .inflate(Layout.guest_type_header_cell, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(Layout.activity_booking_user_cell, parent, false)
            UserViewHolder(view)
        }

    /**
     * Binds data to the corresponding ViewHolder.
     *
     * @param holder The ViewHolder to update.
     * @param position The position in the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]

        // A header row whose header is not a SectionHeader keeps whatever title the recycled view
        // last showed.
        if (holder is HeaderViewHolder) {
            val header = model.header
            if (header is SectionHeader) {
                holder.itemView
                    .findViewById<TextView>(ViewIds.txtAttendeesTitle)
                    .text = header.title
            }
        }

        if (holder is UserViewHolder) {
            val itemView = holder.itemView
            // A user row without a userObject returns early, so the recycled view keeps its
            // previous name, number and icon state.
            val obj = model.userObject ?: return

            // A member shows the short membership label plus the number, for example "<label>
            // 12345", instead of the full name.
            itemView.findViewById<TextView>(ViewIds.txtUserName).text =
                if (obj.membershipNumber.isNullOrEmpty())
                    obj.fullName
                else
                    "${itemView.context.getString(Str.activity_membership_number_short)} ${obj.membershipNumber}"

            val txtMobileNumber = itemView.findViewById<TextView>(ViewIds.txtMobileNumber)
            txtMobileNumber.text = obj.mobileNumber

            val imgRemove = itemView.findViewById<ImageView>(ViewIds.imgRemove)

            // Members, the logged-in user and dependents show neither mobile number nor remove icon
            val allowEdit =
                (obj.membershipNumber != null && obj.membershipNumber!!.isNotEmpty()) ||
                obj.userId == SessionStore.getCurrentUser(itemView.context).userId ||
                obj.guestType == Guest.GuestType.Dependent.value

            // Both visibilities are set on every bind, so a recycled row never keeps another
            // guest's state.
            txtMobileNumber.visibility = if (allowEdit) View.GONE else View.VISIBLE
            imgRemove.visibility = if (allowEdit) View.GONE else View.VISIBLE

            // Each bind replaces the previous listener, so a tap always acts on the guest
            // currently bound to this row.
            imgRemove.setOnClickListener(
                RemoveClickListener(obj, itemView, this, position)
            )
        }
    }

    /** Returns the number of items in the list. */
    override fun getItemCount(): Int = items.size
}
