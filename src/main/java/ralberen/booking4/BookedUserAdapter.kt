/*
 * Shows booking participants in a RecyclerView, with one booked_user_cell row for each entry in
 * items. onBindViewHolder reads the participant at its position, fills the full name, and hides
 * the separator on the last row. The showDetails flag is fixed at construction and decides whether
 * the age-gender and ID proof lines can appear at all. When it is on, each of those lines is shown
 * only if the participant has the data it needs.
 */
package ralberen.booking4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.booking2.Participant
import ralberen.model.Gender
import ralberen.model.IdProofType
import ralberen.resources2.BookingLayouts
import ralberen.resources2.BookingStrings
import ralberen.resources2.IdResources
import ralberen.utils.CollectionUtils

class BookedUserAdapter(private val showDetails: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a plain var with no setter logic, so after replacing the list the caller must notify
     * the adapter itself.
     */
    var items: List<Participant> = ArrayList()

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = baseHolder.itemView
        val participant = items[position]
        val txtUserName = holder.findViewById<TextView>(IdResources.txtUserName)
        // The names are joined with one space, so "Ana" and "Ruiz" give "Ana Ruiz".
        txtUserName.text = CollectionUtils.toList(participant.firstName, participant.lastName).joinToString(" ")

        // Hide divider for last item.
        val viewSeparator = holder.findViewById<View>(IdResources.viewSeparator)
        // This compares against itemCount, so with 3 items only position 2 hides the separator.
        // Both cases are set because recycled rows keep their previous visibility.
        viewSeparator.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE

        val txtAgeGender = holder.findViewById<TextView>(IdResources.txtAgeGender)
        // Both detail views are first set from showDetails. When showDetails is true, the block
        // below overrides each one again for this participant.
        val finalVisibility = if (showDetails) View.VISIBLE else View.GONE
        val txtIdProofType = holder.findViewById<TextView>(IdResources.txtIdProofType)
        txtIdProofType.visibility = finalVisibility
        txtAgeGender.visibility = finalVisibility

        // Set visibility of age-gender and id-proof fields.
        if (showDetails) {
            // Age and gender are both required. If either is null the line is hidden, and text
            // left from a recycled row is not updated.
            val txtAgeGenderArgs = if (participant.age != null && participant.gender != null) {
                holder.findViewById<TextView>(IdResources.txtAgeGender).setText(
                    holder.context.getString(
                        BookingStrings.participant_age_gender,
                        participant.age,
                        Gender.getLabel(holder.context, participant.gender)
                    )
                )
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.findViewById<TextView>(IdResources.txtAgeGender).setVisibility(txtAgeGenderArgs)

            holder.findViewById<TextView>(IdResources.txtIdProofType).setVisibility(
                if (participant.idProofType != null) View.VISIBLE else View.GONE
            )
            // The text is set even when idProofType is null and the view is hidden. In that case
            // -1 goes to findByCode, and the safe call passes null when no type matches.
            holder.findViewById<TextView>(IdResources.txtIdProofType).setText(
                holder.context.getString(
                    BookingStrings.participant_id_proof_label,
                    IdProofType.findByCode(participant.idProofType ?: -1)?.getDisplayString(holder.context),
                    IdProofType.maskNumber(participant.idProofType, participant.idProofNumber)
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(BookingLayouts.booked_user_cell, parent, false)
        return BookedUserViewHolder(view)
    }

    override fun getItemCount() = items.size

    /**
     * This holder keeps no view references, so every bind looks up each view with findViewById.
     */
    class BookedUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
