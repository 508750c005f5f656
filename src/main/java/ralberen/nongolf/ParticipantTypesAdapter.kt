package ralberen.nongolf

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ralberen.booking9.FeeStructure

/** The golf screen's name for the same list. */
typealias ParticipantTypeAdapter = ParticipantTypesAdapter

/**
 * The chosen participant lines of a booking screen (one row per fee line, with its count and
 * amount and a remove button that hands the line to [onRemove]); rows are ParticipantAdapter's.
 */
class ParticipantTypesAdapter(onRemove: (FeeStructure) -> Unit) : RecyclerView.Adapter<ParticipantAdapter.ViewHolder>() {
    private val rows = ParticipantAdapter(onRemove)

    fun submit(list: List<FeeStructure>) {
        rows.participants = list
        notifyDataSetChanged()
    }

    fun submitList(list: List<FeeStructure>) = submit(list)

    /** Callers pass whether the lines are charged (the slot does not include the guest price): amounts show then. */
    fun setHidden(charged: Boolean) {
        rows.showAmount = charged
        notifyDataSetChanged()
    }

    fun setGuestsEnabled(charged: Boolean) = setHidden(charged)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = rows.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: ParticipantAdapter.ViewHolder, position: Int) = rows.onBindViewHolder(holder, position)

    override fun getItemCount() = rows.itemCount
}
