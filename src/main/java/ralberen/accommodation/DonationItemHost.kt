/*
 * Adapter that lists hotels by name for the accommodation screen. Each bound row gets a new
 * DonationItemClickListener built from the hotel, the row view, this adapter and the row's
 * position. itemClickHandler wraps the onSelect lambda in a fun interface, and the row's listener
 * is handed the adapter so that it can reach it.
 */
package ralberen.accommodation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jainteerthmathura.myprayer.R
import ralberen.booking7.FacilityName

/**
 * The hotel list of the accommodation screen: one row per hotel; a tap hands the hotel to
 * [onSelect] (through DonationItemClickListener and [itemClickHandler]).
 */
class DonationItemHost(private val items: List<FacilityName>, private val onSelect: (FacilityName) -> Any?) :
        RecyclerView.Adapter<DonationItemHost.ViewHolder>() {

    fun interface ItemClickHandler {
        fun onItemClick(item: FacilityName)
    }

    /**
     * Exposed as a plain field so that Java code reads it without a getter; it only forwards to
     * onSelect, whose result is dropped.
     */
    @JvmField
    val itemClickHandler = ItemClickHandler { onSelect(it) }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.accommodation_hotel_cell, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.txtHotelName).text = item.name
        // The listener is rebuilt on each bind, so a recycled row always carries its current hotel
        // and position.
        holder.itemView.setOnClickListener(DonationItemClickListener(item, holder.itemView, this, position))
    }
}
