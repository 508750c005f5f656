/*
 * Adapter whose rows show each rate's name, formatted base price and room availability. items is
 * replaced from outside and read on every count and bind, but nothing here notifies the
 * RecyclerView, so a new list shows only once the caller notifies the adapter. Each row gets a
 * DonationPayClickListener with the rate, row, adapter and position. The two handler fields turn
 * the onSelect and onSoldOut lambdas into fun interfaces reachable as plain fields.
 */
package ralberen.accommodation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jainteerthmathura.myprayer.R
import ralberen.booking7.AccommodationRate
import ralberen.utils.formatAmount

/**
 * The occupancy types (rates) of the chosen hotel for the chosen dates. A tap on a type with free
 * rooms selects it (through DonationPayClickListener and [rateClickHandler]); a tap on a sold-out
 * type calls [onSoldOut] (through [payHandler]).
 */
class OccupancyTypeAdapter(private val onSelect: (AccommodationRate) -> Unit, private val onSoldOut: () -> Unit) :
        RecyclerView.Adapter<OccupancyTypeAdapter.ViewHolder>() {

    /**
     * Replaced as a whole; assigning it does not refresh the list by itself.
     */
    var items: List<AccommodationRate> = emptyList()

    fun interface RateClickHandler {
        fun onRateClick(rate: AccommodationRate)
    }

    fun interface PayHandler {
        fun onPay()
    }

    @JvmField
    val rateClickHandler = RateClickHandler { onSelect(it) }

    @JvmField
    val payHandler = PayHandler { onSoldOut() }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.accommodation_occupancy_cell, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rate = items[position]
        val context = holder.itemView.context
        holder.itemView.findViewById<TextView>(R.id.txtOccupancyName).text = rate.name
        // A missing base price is shown as 0.0 passed through formatAmount.
        holder.itemView.findViewById<TextView>(R.id.txtOccupancyPrice).text = (rate.basePrice ?: 0.0).formatAmount()
        // A null or zero availableCount shows the sold-out title; a count of 3 shows the
        // rooms-available text with 3 filled in.
        holder.itemView.findViewById<TextView>(R.id.txtOccupancyAvailability).text =
                if ((rate.availableCount ?: 0) > 0) context.getString(R.string.accommodation_rooms_available, rate.availableCount)
                else context.getString(R.string.accommodation_sold_out_error_title)
        // Rebuilt on every bind so that a recycled row carries its current rate and position.
        holder.itemView.setOnClickListener(DonationPayClickListener(rate, holder.itemView, this, position))
    }
}
