/*
 * Binds one row per fee structure, showing its name, its participantCount and, optionally, its
 * base rate, with plus and minus buttons that change the count directly on the FeeStructure
 * object. currentCount is shared by all rows, so the plus button enforces maxCount against the
 * total across rows rather than per row. After each change, every row is rebound.
 */
package ralberen.activitymember

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.booking9.FeeStructure
import ralberen.ids4.Layout
import ralberen.ids4.ViewIds
import ralberen.util.formatAmount

class ParticipantCountAdapter(val participants: List<FeeStructure>, var currentCount: Int, val maxCount: Int, val shouldShowPrice: Boolean): RecyclerView.Adapter<ParticipantCountAdapter.ParticipantViewHolder>() {

    class ParticipantViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ParticipantViewHolder, pos: Int) {
        val view = holder.itemView
        val participant = participants[pos]
        /**
         * The row shows memberTypeName, falling back to nonMemberTypeName, and an empty string if
         * both are null.
         */
        view.findViewById<TextView>(ViewIds.txtParticipant).text = participant.memberTypeName ?: participant.nonMemberTypeName ?: ""
        view.findViewById<TextView>(ViewIds.txtParticipantCount).text = participant.participantCount.toString()
        view.findViewById<TextView>(ViewIds.txtCharges).text = when {
            shouldShowPrice -> participant.baseRate.formatAmount()
            else -> ""
        }
        /**
         * The separator is hidden only on the last row.
         */
        view.findViewById<View>(ViewIds.viewSeparator).visibility = if (pos == itemCount - 1) View.GONE else View.VISIBLE

        view.findViewById<ImageButton>(ViewIds.btnAdd).setOnClickListener {
            // The cap applies to the combined total. With currentCount 5 and maxCount 5, a tap on
            // any row's plus button does nothing.
            if (currentCount < maxCount) {
                participant.participantCount += 1
                currentCount += 1
                view.findViewById<TextView>(ViewIds.txtParticipantCount).text = participant.participantCount.toString()
                // All rows are rebound, not only this one.
                notifyItemRangeChanged(0, participants.size)
            }
        }

        view.findViewById<ImageButton>(ViewIds.btnRemove).setOnClickListener {
            // A row's count never goes below zero, and currentCount drops only when this row had
            // something to remove.
            if (participant.participantCount > 0) {
                participant.participantCount -= 1
                currentCount -= 1
                view.findViewById<TextView>(ViewIds.txtParticipantCount).text = participant.participantCount.toString()
                notifyItemRangeChanged(0, participants.size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        return ParticipantViewHolder(
                LayoutInflater
                        .from(parent.context)
                        .inflate(Layout.participant_count_cell, parent, false)
        )
    }

    /**
     * The row count equals the size of the participants list passed in.
     */
    override fun getItemCount() = participants.size
}
