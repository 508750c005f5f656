/*
 * Shows a fixed list of donations in a RecyclerView. onCreateViewHolder inflates an empty cell,
 * and onBindViewHolder fills it with the cause, date and amount of the donation at that position,
 * then attaches a click listener holding that donation and cell. getItemCount returns the list
 * size, so binding only asks for valid positions. The list is kept exactly as passed in, and
 * nothing here replaces it.
 */
package ralberen.donation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.donation3.Donation
import ralberen.donations3.DonationLayoutResources
import ralberen.donations3.DonationStringResources
import ralberen.donations3.ResourceIds
import ralberen.utils.DateUtils2

class DonationsAdapter(val list: List<Donation>) :
    RecyclerView.Adapter<DonationsAdapter.DonationViewHolder>() {

    class DonationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: DonationViewHolder, position: Int) {
        val itemView = holder.itemView

        val donation = list[position]

        itemView.findViewById<TextView>(ResourceIds.txtDonationCause).text =
            itemView.context.getString(DonationStringResources.donation_for, donation.cause)
        itemView.findViewById<TextView>(ResourceIds.txtDonatedOn).apply {
            // A null date sets the text to null, which TextView shows as empty, so a recycled cell
            // never shows another donation's date.
            text = donation.date?.let { DateUtils2.formatDate(it) }
        }
        itemView.findViewById<TextView>(ResourceIds.txtDonationAmount).apply {
            text = donation.amount?.let { DateUtils2.formatAmount(it, null, null, 0, 7) }
        }

        /**
         * The listener is replaced on every bind, so a recycled cell always opens the donation it
         * now shows.
         */
        itemView.setOnClickListener(
            DonationDetailsClickListener(
                donation,
                itemView
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DonationViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(DonationLayoutResources.donation_cell, parent, false)
        return DonationViewHolder(itemView)
    }

    override fun getItemCount(): Int = list.size
}
