/*
 * Shows a fixed list of ServerObjectModel locations in a RecyclerView, with one inflated
 * registration_location_cell per item displaying the item's name. The adapter never changes the
 * list, so its size drives both getItemCount and the separator rule. Tapping a row passes that
 * row's model to the callback given at construction.
 */
package ralberen.register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.binding2.LayoutIds
import ralberen.binding2.ViewIds
import ralberen.model.ServerObjectModel

class LocationListAdapter(
    private val list: List<ServerObjectModel>,
    private val callback: (ServerObjectModel) -> Unit
) : RecyclerView.Adapter<LocationListAdapter.LocationViewHolder>() {

    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.registration_location_cell,
            parent,
            false
        )
        return LocationViewHolder(view)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val itemView = holder.itemView
        val location = list[position]

        itemView.findViewById<TextView>(ViewIds.txtLocName).text = location.name

        // The last row has no separator below it
        itemView.findViewById<View>(ViewIds.viewSeparator).visibility =
            if (position == list.size - 1) View.GONE else View.VISIBLE

        // The listener captures the item bound at this position and is set again on every bind, so
        // a recycled view reports its current row.
        itemView.setOnClickListener {
            callback(location)
        }
    }

    override fun getItemCount(): Int = list.size
}
