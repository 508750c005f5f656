/*
 * Shows each cause's name and minimum donation in a RecyclerView row and gives the row a click
 * handler built from the cause, the row view, the adapter and the position.
 */
package ralberen.donation4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.donation3.CauseObject
import ralberen.format.formatCurrency
import ralberen.donations3.DonationLayoutResources
import ralberen.donations3.DonationStringResources
import ralberen.donations3.ResourceIds

class CauseAdapter(val selectedCause: (CauseObject) -> Unit) :
    RecyclerView.Adapter<CauseAdapter.CauseViewHolder>() {

    /**
     * This is a plain property, so assigning it notifies nothing and the caller has to tell the
     * adapter to refresh. A null list shows no rows.
     */
    var causes: List<CauseObject>? = null

    override fun onBindViewHolder(holder: CauseViewHolder, position: Int) {
        val view = holder.itemView
        causes?.get(position)?.let { item ->

            view.findViewById<TextView>(ResourceIds.txtName).text = item.name
            // A missing or zero minimum is shown as 1.0
            view.findViewById<TextView>(ResourceIds.txtAmount).text =
                view.context.getString(
                    DonationStringResources.cause_min_amount,
                    item.minAmount?.takeIf { it != 0.0 }?.formatCurrency() ?: (1.0.formatCurrency()))

            // Each bind replaces the row's previous listener, so a recycled row never keeps a
            // handler for an old cause or position.
            view.setOnClickListener(ClickHandler(item, view, this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CauseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            DonationLayoutResources.donation_cause_cell, parent, false
        )
        return CauseViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return causes?.size ?: 0
    }

    /**
     * The holder keeps no view references, so the text views are looked up by id on every bind.
     */
    class CauseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

}
