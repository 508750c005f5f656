/*
 * Lists booking participants as fee rows, each with a label, a participant count, an amount and a
 * delete icon. Assigning either property redraws every row, so swapping the list or toggling
 * amount display takes effect at once. Delete taps go to a DeleteClickListener, which receives the
 * item, its row view, this adapter and the position.
 */
package ralberen.nongolf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.booking9.FeeStructure
import ralberen.ids4.Layout
import ralberen.ids4.ViewIds
import ralberen.utils.DateUtils2

class ParticipantAdapter(val onRemoveParticipant: (FeeStructure) -> Unit) :
    RecyclerView.Adapter<ParticipantAdapter.ViewHolder>() {

    var participants: List<FeeStructure>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var showAmount: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        val memberItems = participants?.get(position)
        if(memberItems != null){
            // The label prefers the membership number. When that is null or empty it falls back to
            // memberTypeName, and it uses nonMemberTypeName only when memberTypeName is null.
            view.findViewById<TextView>(ViewIds.txtName).text =
                if (memberItems.membershipNo.isNullOrEmpty()) (if (memberItems.memberTypeName == null) memberItems.nonMemberTypeName else memberItems.memberTypeName) else memberItems.membershipNo
            // The count is hidden when it is zero or negative, but its text is still set below.
            view.findViewById<TextView>(ViewIds.txtCount).visibility =
                if (memberItems.participantCount > 0) View.VISIBLE else View.GONE
            view.findViewById<TextView>(ViewIds.txtAmount).visibility =
                if (showAmount.not()) View.GONE else View.VISIBLE
            // The amount is the count times the base rate, formatted for display. For example, 3
            // participants at a base rate of 20 give 60 before formatting.
            view.findViewById<TextView>(ViewIds.txtAmount).text = DateUtils2.formatAmount(memberItems.participantCount * memberItems.baseRate)
            view.findViewById<TextView>(ViewIds.txtCount).text = memberItems.participantCount.toString()
            view.findViewById<ImageView>(ViewIds.imgDelete).setOnClickListener(DeleteClickListener(memberItems, view, this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(Layout.guest_type_name_cell, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return participants?.size ?: 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
