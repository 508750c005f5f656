/*
 * Shows facility models as tappable rows that display each item's name. Binding puts the name in
 * txtName and attaches an ActionClickListener that carries this adapter and the item.
 */
package ralberen.nongolf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.ids4.Layout
import ralberen.ids4.ViewIds
import ralberen.model.FacilityModel

class ActivityNameAdapter(var callback: (FacilityModel) -> Unit) :
    RecyclerView.Adapter<ActivityNameAdapter.ViewHolder>() {
    /**
     * Setting this does not notify the adapter, so callers must refresh it themselves. A null list
     * shows zero rows.
     */
    var items: List<FacilityModel>? = null


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        val activityItems = items?.get(position)
        view.findViewById<TextView>(ViewIds.txtName).text = activityItems?.name
        // A new listener is built on every bind, so a recycled row always carries the item for its
        // current position.
        view.setOnClickListener(ActionClickListener(this, activityItems))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(Layout.non_golf_activity_name_cell, parent, false)
        )
        return viewHolder
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
