/*
 * Shows one row per BookingType in types, labelled with its display name, and passes the tapped
 * type to onTypeSelected.
 */
package ralberen.booking5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.config.BookingType
import ralberen.resources2.BookingLayouts
import ralberen.resources2.IdResources

class FacilityTypeAdapter(
	context: Context,
	val onTypeSelected: (type: BookingType) -> Unit
)
    : RecyclerView.Adapter<FacilityTypeAdapter.FacilityTypeViewHolder>() {
    class FacilityTypeViewHolder(view: View) : RecyclerView.ViewHolder(view)

	/**
	 * Assigning types does not refresh the rows by itself; while it is null, getItemCount returns
	 * 0.
	 */
	var types: List<BookingType>? = null
    var selectedType: BookingType? = null

    override fun getItemCount() = types?.size ?: 0

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilityTypeViewHolder {
		return FacilityTypeViewHolder(LayoutInflater.from(parent.context).inflate(BookingLayouts.booking_type_cell, parent, false))
	}

	override fun onBindViewHolder(holder: FacilityTypeViewHolder, position: Int) {
		val cell = holder.itemView
		cell.findViewById<TextView>(IdResources.txtBookingType).text = BookingType.getDisplayName(types?.get(position) ?: BookingType.ALL, cell.context)
		// The lambda reads types at click time, so if the list is swapped after binding, the tap
		// reports the new list's entry at this position.
		cell.setOnClickListener {
			onTypeSelected(types?.get(position) ?: BookingType.ALL)
		}
	}
}
